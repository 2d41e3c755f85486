// Stand-in for firebase-perf's NetworkRequestMetricBuilderUtil (firebase-perf is not on Maven Central): the response headers the metrics read, and the failure report.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {
    }

    public static Long getApacheHttpResponseContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        try {
            return header != null ? Long.valueOf(Long.parseLong(header.getValue())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getApacheHttpResponseContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }

    /**
     * Firebase Performance first marks a request that has no response code as a client error and
     * then builds. This only calls build().
     */
    public static void logError(NetworkRequestMetricBuilder builder) {
        builder.build();
    }
}
