/*
 * Declares a one-call setup that takes the application, a payment method and its configuration,
 * and answers through a PaymentMethodCallback.
 */
package app.checkout.component;

import android.app.Application;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public interface ComponentLauncher<ConfigurationT extends Configuration> {
    void initialize(Application application, PaymentMethod paymentMethod, ConfigurationT configuration, PaymentMethodCallback<ConfigurationT> paymentMethodCallback);
}
