package app.checkout.component;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/**
 * Adds no state of its own; the data and both flags go straight to the library's PaymentComponentState.
 */
public final class PaymentComponentState<PaymentMethodDetailsT extends PaymentMethodDetails> extends com.adyen.checkout.components.PaymentComponentState<PaymentMethodDetailsT> {
    public PaymentComponentState(@NonNull PaymentComponentData<PaymentMethodDetailsT> paymentComponentData, boolean isInputValid, boolean isReady) {
        super(paymentComponentData, isInputValid, isReady);
    }
}
