package ph.com.talribex.gomo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import di.GomoApplication_GeneratedInjector;

public abstract class Hilt_GomoApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {});
    /**
     * Keeps injection to a single run even if onCreate is entered again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            GomoApplication_GeneratedInjector injector = (GomoApplication_GeneratedInjector) generatedComponent();
            GomoApplication application = (GomoApplication) this;
            injector.injectGomoApplication();
        }
        // Injection runs before super.onCreate, so members are already set when the platform's
        // onCreate work runs.
        super.onCreate();
    }
}
