package app.di;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelFactoryImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponent appComponent;
    /**
     * The constructor does not set this field, so it stays null until assigned elsewhere.
     */
    public SavedStateHandle savedStateHandle;
    public final ServiceLocator serviceLocator;

    public ViewModelFactoryImpl(AppComponent appComponent, ServiceLocator serviceLocator) {
        this.appComponent = appComponent;
        this.serviceLocator = serviceLocator;
    }
}
