/*
 * Wraps an OkHttp callback so each finished asynchronous call records one network metric before
 * the caller's own callback sees the outcome. The start time and a running timer come from the
 * caller. onFailure fills in the URL, method and timings itself and logs an error. onResponse
 * hands the response to FirebasePerfOkHttpClient.sendNetworkMetric. In both paths the delegate is
 * called last, with the same arguments it would have received directly.
 */
package app.network.metrics;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

/**
 * Creates its own NetworkRequestMetricBuilder from config for each instance. Every outcome is forwarded to the delegate
 * after metrics are updated.
 */
public final class MetricsCallback implements Callback {
    public final Callback delegate;
    public final NetworkRequestMetricBuilder metrics;
    public final long startTimeUs;
    public final Timer timer;

    public MetricsCallback(Callback delegate, TransportManager config, Timer timer, long startTimeUs) {
        this.delegate = delegate;
        metrics = NetworkRequestMetricBuilder.builder(config);
        this.startTimeUs = startTimeUs;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Precondition: the call must be OkHttp's RealCall, since the cast runs before any metric
        // is touched or the delegate is reached.
        Request request = ((RealCall)call).getOriginalRequest();
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                metrics.setUrl(httpUrl.url().toString());
            }
            if (request.method() != null) {
                metrics.setHttpMethod(request.method());
            }
        }
        metrics.setRequestStartTimeMicros(this.startTimeUs);
        this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
        NetworkRequestMetricBuilderUtil.logError(this.metrics);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Elapsed time is read before sending the metric, so the recorded completion time does not
        // include the delegate's handling of the response.
        long elapsed = this.timer.getDurationMicros();
        FirebasePerfOkHttpClient.sendNetworkMetric(response, this.metrics, this.startTimeUs, elapsed);
        this.delegate.onResponse(call, response);
    }
}
