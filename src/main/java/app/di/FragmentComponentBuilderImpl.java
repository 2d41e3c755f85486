package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

/**
 * Holds only the app component, with no activity component kept alongside it. The
 * view-with-fragment component has no bindings, so the view given is not kept.
 */
public final class FragmentComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    public final AppComponent appComponent;

    public FragmentComponentBuilderImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public FragmentComponentBuilderImpl view(View view) {
        return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
        return new ViewWithFragmentComponent() {
        };
    }
}
