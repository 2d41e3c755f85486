package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component that AppComponent.retainedComponentBuilder hands out. The retained
 * component takes no saved-state holder, so the one given is not kept.
 */
public final class RetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public RetainedComponentBuilderImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public RetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
