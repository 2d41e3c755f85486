/*
 * Injects MainActivity's dependencies when the activity's context first becomes available, using
 * the activity's generated component.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ph.com.talribex.gomo.Hilt_MainActivity;
import ph.com.talribex.gomo.MainActivity;

public final class MainActivityContextListener implements OnContextAvailableListener {

    public final Hilt_MainActivity activity;

    public MainActivityContextListener(Hilt_MainActivity hilt_mainActivity) {
        this.activity = hilt_mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag guards the injection, so it runs once per activity even if this
        // callback fires again.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((MainActivityInjector) this.activity.generatedComponent()).injectMainActivity((MainActivity) this.activity);
        }
    }
}
