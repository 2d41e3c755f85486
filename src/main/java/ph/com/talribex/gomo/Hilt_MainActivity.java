/*
 * Gives each activity instance a lazily created Hilt component and routes ViewModel creation
 * through Hilt's default factories. The constructor registers a context-available listener before
 * any context exists.
 */
package ph.com.talribex.gomo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.di.MainActivityContextListener;

public abstract class Hilt_MainActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean injected = false;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public Hilt_MainActivity() {
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronised first read see a
        // fully built manager, and componentLock ensures only one ActivityComponentManager is
        // created even if threads race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps rather than replaces the superclass factory, which is passed in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
