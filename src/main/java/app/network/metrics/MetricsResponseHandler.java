package app.network.metrics;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import y7.d_2;

/**
 * Passes the status code, plus the length and type when present, to metrics before the wrapped
 * handler sees the response.
 */
public final class MetricsResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final d_2 metrics;
    public final Timer timer;

    public MetricsResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, d_2 metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        metrics.i(timer.b());
        metrics.d(response.getStatusLine().getStatusCode());
        Long content_length = NetworkMetrics.getContentLength(response);
        // A missing length or type header leaves that field unset instead of writing null.
        if (content_length != null) {
            metrics.h(content_length);
        }

        String content_type = NetworkMetrics.getContentType(response);
        if (content_type != null)
            metrics.g(content_type);
        metrics.b();
        // The delegate runs after b(), so an exception from it does not change what was already
        // passed to metrics.
        return delegate.handleResponse(response);
    }
}
