/*
 * Adapts a field of AppDependencies to javax.inject.Provider: get() reads remoteConfigProvider, a
 * Firebase Provider typed for TransportFactory, and returns it after a null check. Because the
 * class implements the raw Provider type, callers receive Object and must cast.
 */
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
        // Returns the Provider wrapper itself, not a TransportFactory instance; a null value throws
        // NullPointerException.
        com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> remoteConfigProvider = dependencies.remoteConfigProvider;
        Objects.requireNonNull(remoteConfigProvider, "Cannot return null from a non-@Nullable @Provides method");
        return remoteConfigProvider;
    }
}
