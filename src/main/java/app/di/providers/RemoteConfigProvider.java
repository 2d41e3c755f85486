package app.di.providers;

import javax.inject.Provider;

import java.util.Objects;

public final class RemoteConfigProvider implements Provider {
    public final AppDependencies dependencies;

    public RemoteConfigProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        // Returns the l7.b wrapper itself, not an x3.g instance; a null value throws
        // NullPointerException.
        l7.b<x3.g> remoteConfigProvider = dependencies.remoteConfigProvider;
        Objects.requireNonNull(remoteConfigProvider, "Cannot return null from a non-@Nullable @Provides method");
        return remoteConfigProvider;
    }
}
