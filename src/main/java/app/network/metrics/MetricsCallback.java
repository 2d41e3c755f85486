package app.network.metrics;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import d8.g;
import y7.d_2;
import ma.d0_2;
import ma.e_2;
import ma.f_2;
import ma.t_2;
import ma.z_2;

/**
 * Creates its own d_2 from config for each instance. Every outcome is forwarded to the delegate
 * after metrics are updated.
 */
public final class MetricsCallback implements f_2 {
    public final f_2 delegate;
    public final d_2 metrics;
    public final long startTimeUs;
    public final Timer timer;

    public MetricsCallback(f_2 delegate, g config, Timer timer, long startTimeUs) {
        this.delegate = delegate;
        metrics = new d_2(config);
        this.startTimeUs = startTimeUs;
        this.timer = timer;
    }

    @Override
    public final void a(e_2 call, IOException e) {
        // On failure there is no response, so the URL and method come from the request. Either one
        // may be absent and is then skipped.
        z_2 request = ((qa.e_2)call).b_3;
        if (request != null) {
            t_2 httpUrl = request.a_5;
            if (httpUrl != null) {
                metrics.k(httpUrl.k().toString());
            }
            if (request.b_3 != null) {
                metrics.c(request.b_3);
            }
        }
        // The start value given at construction is used. The delegate is notified only after the
        // failure report.
        metrics.f(this.startTimeUs);
        this.metrics.i(this.timer.b());
        NetworkMetrics.reportFailure(this.metrics);
        this.delegate.a(call, e);
    }

    @Override
    public final void b(e_2 call, d0_2 response) {
        long elapsed = this.timer.b();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTimeUs, elapsed);
        this.delegate.b(call, response);
    }
}
