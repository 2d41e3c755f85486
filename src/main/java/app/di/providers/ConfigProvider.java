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
        // Only null-checked; the returned config comes from v7.a_2.e(), never from dependencies.
        Objects.requireNonNull(dependencies);
        v7.a_2 config = v7.a_2.e();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
