package app.di;

import component.InjectorEntryPoint;
import service.ServiceEntries;

/**
 * Entry points of a generated component, including the callback.
 */
public abstract class BaseInjectedService
        implements ServiceEntries.ServiceEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g.a_2, InjectorEntryPoint, Callback {
}
