/*
 * Implements Hilt's fragment builder contract: fragment() records a fragment and build() makes a
 * fragment component from the singleton and activity components this builder was created with.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Returns this so the call can be chained directly into build().
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each build() makes a new component; of the stored references, only the singleton and
        // activity components are passed into it.
        return new FragmentComponentImpl2(singletonComponent, activityComponent);
    }
}
