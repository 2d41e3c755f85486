package app.di;

public final class ActivityRetainedComponentImpl extends BaseInjectedActivity {
    public final AppComponent singletonComponent;
    public ja.a_2 activityRetainedLifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The provider is set up once per retained component, and getActivityRetainedLifecycle
        // always reads through it.
        this.activityRetainedLifecycleProvider = d9.a_2.a(new SwitchingProvider<>());
    }

    @Override
    public z8.a_2 activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public w8.a_2 getActivityRetainedLifecycle() {
        // Unchecked cast; a different object type from the provider throws ClassCastException
        // here.
        return (w8.a_2) activityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements ja.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Returns a new object on every call, so any reuse depends on the wrapper applied in
            // the constructor.
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
