package app.di.providers;

import javax.inject.Provider;

import h8.j_2;

import java.util.Objects;

public final class SessionProvider implements Provider {
    public final AppDependencies dependencies;

    public SessionProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        // Returns the l7.b wrapper itself, not a j_2 instance; a null value throws
        // NullPointerException.
        l7.b<j_2> sessionProvider = dependencies.sessionProvider;
        Objects.requireNonNull(sessionProvider, "Cannot return null from a non-@Nullable @Provides method");
        return sessionProvider;
    }
}
