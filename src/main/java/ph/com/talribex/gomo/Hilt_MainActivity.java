package ph.com.talribex.gomo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.datetime.CommonUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.di.MainActivityContextListener;

public abstract class Hilt_MainActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean injected = false;
    /**
     * Volatile, so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public Hilt_MainActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids taking the lock once the manager exists. The inner check stops
        // two threads from each creating one.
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
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // getIntent() is null-checked before its extras are read; without an intent, null extras
        // are passed along with the default factory.
        return ((dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint) CommonUtils.getComponentOf(this, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint.class)).a().a(this, getIntent() != null ? getIntent().getExtras() : null, defaultFactory);
    }
}
