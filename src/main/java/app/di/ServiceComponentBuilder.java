/*
 * Builds service components for Hilt; each build() returns a new component that holds the
 * singleton component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponent singletonComponent;

    public ServiceComponentBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // Keeps nothing from the service and returns this for chaining.
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new PaymentDropInServiceComponentImpl(singletonComponent);
    }
}
