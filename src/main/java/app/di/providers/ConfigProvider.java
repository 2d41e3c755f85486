/*
 * Supplies ConfigResolver.getInstance() through a raw javax.inject.Provider and fails with
 * NullPointerException if that accessor returns null.
 */
package app.di.providers;

import javax.inject.Provider;

import java.util.Objects;

public final class ConfigProvider implements Provider {
    public final AppDependencies dependencies;

    public ConfigProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        // Only null-checked; the returned config comes from ConfigResolver.getInstance(), never from dependencies.
        Objects.requireNonNull(dependencies);
        com.google.firebase.perf.config.ConfigResolver config = com.google.firebase.perf.config.ConfigResolver.getInstance();
        // Each get() returns whatever getInstance() gives, so this class creates no configuration
        // object of its own.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
