package app.checkout.component;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/**
 * Adds no state of its own; the data and both flags go straight to ComponentState.
 */
public final class PaymentComponentState<PaymentMethodDetailsT extends PaymentMethodDetails> extends ComponentState<PaymentMethodDetailsT> {
    public PaymentComponentState(@NonNull PaymentComponentData<PaymentMethodDetailsT> paymentComponentData, boolean isInputValid, boolean isReady) {
        super(paymentComponentData, isInputValid, isReady);
    }
}
