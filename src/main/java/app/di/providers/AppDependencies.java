package app.di.providers;

import androidx.annotation.NonNull;

import h8.j_2;

/**
 * Holds the four objects the provider classes hand out; each provider reads one field and throws
 * on null.
 */
public final class AppDependencies {

    public final g6.d_2 storage;
    public final m7.f_2 analytics;
    public final l7.b<j_2> sessionProvider;
    public final l7.b<x3.g> remoteConfigProvider;

    public AppDependencies(@NonNull g6.d_2 storage,
                           @NonNull m7.f_2 analytics,
                           @NonNull l7.b<j_2> sessionProvider,
                           @NonNull l7.b<x3.g> remoteConfigProvider) {
        this.storage = storage;
        this.analytics = analytics;
        this.sessionProvider = sessionProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }
}
