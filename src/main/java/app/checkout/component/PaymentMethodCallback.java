/*
 * Receives a payment method together with a boolean z, both in a single onPaymentMethodResult
 * call.
 */
package app.checkout.component;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public interface PaymentMethodCallback<ConfigurationT extends Configuration> {
    void onPaymentMethodResult(boolean z, @NonNull PaymentMethod paymentMethod);
}
