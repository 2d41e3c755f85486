/*
 * Creates the application-wide dependency component lazily through an ApplicationComponentManager
 * and runs its injection callback once, in onCreate, before Application.onCreate.
 */
package ph.com.talribex.gomo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.di.AppComponent;
import app.di.Callback;

public abstract class Hilt_GomoApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The supplier builds a new AppComponent that wraps this application as its context module;
     * generatedComponent obtains the component through the manager.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(Hilt_GomoApplication.this));
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // The flag makes later onCreate calls skip injection; the generated component must
        // implement Callback or this cast throws.
        if (!this.injected) {
            this.injected = true;
            Callback injector = (Callback) generatedComponent();
            injector.invoke();
        }
        super.onCreate();
    }
}
