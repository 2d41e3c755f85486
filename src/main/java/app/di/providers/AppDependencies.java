/*
 * Holds the Firebase objects that the provider classes in this package hand out: a FirebaseApp,
 * the installations API and two lazy Firebase Provider wrappers. Field names don't follow their
 * types: sessionProvider wraps RemoteConfigComponent and remoteConfigProvider wraps
 * TransportFactory.
 */
package app.di.providers;

import androidx.annotation.NonNull;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class AppDependencies {

    public final FirebaseApp storage;
    public final FirebaseInstallationsApi analytics;
    public final Provider<RemoteConfigComponent> sessionProvider;
    public final Provider<TransportFactory> remoteConfigProvider;

    public AppDependencies(@NonNull FirebaseApp storage,
                           @NonNull FirebaseInstallationsApi analytics,
                           @NonNull Provider<RemoteConfigComponent> sessionProvider,
                           @NonNull Provider<TransportFactory> remoteConfigProvider) {
        this.storage = storage;
        this.analytics = analytics;
        this.sessionProvider = sessionProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }
}
