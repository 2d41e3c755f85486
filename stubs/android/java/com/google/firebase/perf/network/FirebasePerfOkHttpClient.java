// Stand-in for firebase-perf's FirebasePerfOkHttpClient (firebase-perf is not on Maven Central): records a finished OkHttp response on the metric builder.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import okhttp3.Request;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void sendNetworkMetric(Response response, NetworkRequestMetricBuilder builder, long startTimeMicros, long responseCompletedTimeMicros) {
        Request request = response.request();
        builder.setUrl(request.url().url().toString());
        builder.setHttpMethod(request.method());
        builder.setHttpResponseCode(response.code());
        builder.setRequestStartTimeMicros(startTimeMicros);
        builder.setTimeToResponseCompletedMicros(responseCompletedTimeMicros);
        builder.build();
    }
}
