/*
 * Wraps an Apache ResponseHandler so each handled HttpResponse first completes one
 * NetworkRequestMetricBuilder, then reaches the delegate. The builder gets the completion time and
 * status code, plus payload size and content type when the utilities can find them, and is built
 * before the delegate's own handling runs.
 */
package app.network.metrics;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;

public final class MetricsResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final NetworkRequestMetricBuilder metrics;
    public final Timer timer;

    public MetricsResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkRequestMetricBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        // Completion time is taken on entry, so it excludes the time the delegate spends
        // processing the body.
        metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metrics.setHttpResponseCode(response.getStatusLine().getStatusCode());
        Long content_length = NetworkRequestMetricBuilderUtil.getApacheHttpResponseContentLength(response);
        // A null length or type is left unset rather than recorded as zero or empty.
        if (content_length != null) {
            metrics.setResponsePayloadBytes(content_length);
        }

        String content_type = NetworkRequestMetricBuilderUtil.getApacheHttpResponseContentType(response);
        if (content_type != null)
            metrics.setResponseContentType(content_type);
        metrics.build();
        // The delegate runs after build(), so an exception from it does not change what was already
        // passed to metrics.
        return delegate.handleResponse(response);
    }
}
