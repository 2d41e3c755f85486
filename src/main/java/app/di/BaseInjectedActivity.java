package app.di;

import activity.ActivityEntryPoint;
import component.InjectorEntryPoint;

/**
 * Entry points of a generated component.
 */
public abstract class BaseInjectedActivity
        implements ActivityEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, InjectorEntryPoint {
}
