/*
 * Supplies the FirebaseInstallationsApi held in AppDependencies.analytics through a raw
 * javax.inject.Provider. A null field throws NullPointerException with the fixed message, so
 * callers receive Object and must cast.
 */
package app.di.providers;

import javax.inject.Provider;

import java.util.Objects;

public final class AnalyticsProvider implements Provider {
    public final AppDependencies dependencies;

    public AnalyticsProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        com.google.firebase.installations.FirebaseInstallationsApi analytics = dependencies.analytics;
        Objects.requireNonNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
        return analytics;
    }
}
