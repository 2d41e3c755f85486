/*
 * Adapts AppDependencies.sessionProvider, a Firebase Provider typed for RemoteConfigComponent, to
 * javax.inject.Provider. The final field is read on every get() call. Callers receive Object from
 * the raw type and must cast it back.
 */
package app.di.providers;

import javax.inject.Provider;

import java.util.Objects;

public final class SessionProvider implements Provider {
    public final AppDependencies dependencies;

    public SessionProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        // Returns the Provider wrapper itself, not a RemoteConfigComponent instance; a null value throws
        // NullPointerException.
        com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> sessionProvider = dependencies.sessionProvider;
        Objects.requireNonNull(sessionProvider, "Cannot return null from a non-@Nullable @Provides method");
        return sessionProvider;
    }
}
