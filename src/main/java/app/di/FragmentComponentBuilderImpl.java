package app.di;

/**
 * Holds only the app component, with no activity component kept alongside it.
 */
public final class FragmentComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    public final AppComponent appComponent;

    public FragmentComponentBuilderImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
