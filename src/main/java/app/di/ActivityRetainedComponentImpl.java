/*
 * Holds the activity-retained layer of the Hilt graph: it keeps the singleton component, memoizes
 * one retained lifecycle object, and builds activity components that all point back to it.
 */
package app.di;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends BaseInjectedActivity {
    public final AppComponent singletonComponent;
    public Provider activityRetainedLifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck memoizes, so the first get() creates a RetainedLifecycleImpl and every later
        // get() returns that same object.
        this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>());
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Passing self makes every activity component share this retained scope.
        return new ActivityComponentFactory(singletonComponent, self);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
