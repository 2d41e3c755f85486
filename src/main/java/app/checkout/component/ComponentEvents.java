/*
 * Declares the event surface shared by the component interfaces here: a configuration getter and
 * two lifecycle-bound observer registrations, one for ComponentError events and one for results of
 * type ComponentResultT.
 */
package app.checkout.component;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.adyen.checkout.components.base.Configuration;

public interface ComponentEvents<ComponentResultT, ConfigurationT extends Configuration> {
    @NonNull
    ConfigurationT getConfiguration();

    void observeEvents(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<ComponentError> observer);

    void observeResults(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<ComponentResultT> observer);
}
