/*
 * Builds the activity-level dependency component: a caller sets the activity through the builder,
 * then calls build to get an ActivityComponentImpl made from the application component and the
 * activity-retained component passed to the constructor.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentFactory implements ActivityComponentBuilder {

    public final AppComponent componentProvider;
    public final ActivityRetainedComponentImpl viewModelProvider;
    public Activity activity;

    public ActivityComponentFactory(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.componentProvider = appComponent;
        this.viewModelProvider = activityRetainedComponentImpl;
    }

    /**
     * Stores the activity on this builder and returns the same instance, so the call can be
     * chained straight into build.
     */
    @Override
    public ActivityComponentFactory activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(componentProvider, viewModelProvider);
    }
}
