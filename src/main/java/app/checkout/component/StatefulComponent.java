/*
 * Declares a component whose results are library PaymentComponentState values. It adds the names
 * of its required fields, a readiness flag and access to the current state.
 */
package app.checkout.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public interface StatefulComponent<ComponentStateT extends com.adyen.checkout.components.PaymentComponentState<? extends PaymentMethodDetails>, ConfigurationT extends Configuration> extends ComponentEvents<ComponentStateT, ConfigurationT> {
    @NonNull
    String[] getRequiredFields();

    /**
     * May return null, as the annotation allows, so callers check before reading the state.
     */
    @Nullable
    com.adyen.checkout.components.PaymentComponentState<? extends PaymentMethodDetails> getState();

    boolean isReady();
}
