/*
 * Collects the inputs for a view-model component and then builds it. savedStateHandle stores the
 * handle and returns this for chaining, and viewModelLifecycle ignores its argument. build creates
 * a ViewModelProviderMap from only the app component and the retained component given at
 * construction, so the stored handle does not affect what build returns.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

public final class ViewModelFactoryImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandle savedStateHandle;
    public final ActivityRetainedComponentImpl serviceLocator;

    public ViewModelFactoryImpl(AppComponent appComponent, ActivityRetainedComponentImpl serviceLocator) {
        this.appComponent = appComponent;
        this.serviceLocator = serviceLocator;
    }

    @Override
    public ViewModelFactoryImpl savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public ViewModelFactoryImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelProviderMap(appComponent, serviceLocator);
    }
}
