/*
 * Adapts AppDependencies.storage to javax.inject.Provider: get() returns that FirebaseApp, raising
 * NullPointerException with the fixed message when the field is null.
 */
package app.di.providers;

import javax.inject.Provider;

import java.util.Objects;

public final class StorageProvider implements Provider {
    public final AppDependencies dependencies;

    public StorageProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        com.google.firebase.FirebaseApp storage = dependencies.storage;
        Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }
}
