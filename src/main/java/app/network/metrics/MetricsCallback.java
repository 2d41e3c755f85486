package app.network.metrics;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import d8.g;
import y7.d_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

/**
 * Creates its own d_2 from config for each instance. Every outcome is forwarded to the delegate
 * after metrics are updated.
 */
public final class MetricsCallback implements Callback {
    public final Callback delegate;
    public final d_2 metrics;
    public final long startTimeUs;
    public final Timer timer;

    public MetricsCallback(Callback delegate, g config, Timer timer, long startTimeUs) {
        this.delegate = delegate;
        metrics = new d_2(config);
        this.startTimeUs = startTimeUs;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // On failure there is no response, so the URL and method come from the request. Either one
        // may be absent and is then skipped.
        Request request = ((RealCall)call).getOriginalRequest();
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                metrics.k(httpUrl.url().toString());
            }
            if (request.method() != null) {
                metrics.c(request.method());
            }
        }
        // The start value given at construction is used. The delegate is notified only after the
        // failure report.
        metrics.f(this.startTimeUs);
        this.metrics.i(this.timer.b());
        NetworkMetrics.reportFailure(this.metrics);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        long elapsed = this.timer.b();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTimeUs, elapsed);
        this.delegate.onResponse(call, response);
    }
}
