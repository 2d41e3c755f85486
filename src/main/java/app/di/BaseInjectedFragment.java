package app.di;

import component.InjectorEntryPoint;
import app.viewmodel.hilt.ViewModelFactories;

/**
 * Entry points of a generated component, including the main activity injector.
 */
public abstract class BaseInjectedFragment
        implements ViewModelFactories.ViewModelFactoryEntryPoint, dagger.hilt.android.internal.lifecycle.a_2, dagger.hilt.android.internal.managers.f_2.a_2, InjectorEntryPoint, MainActivityInjector {
}
