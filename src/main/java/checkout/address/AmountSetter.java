package checkout.address;

import com.adyen.checkout.components.model.payments.Amount;

/**
 * Takes a payment amount and returns an AmountSetter.
 */
public interface AmountSetter {
    /**
     * Returning an AmountSetter lets calls be chained.
     */
    AmountSetter withAmount(Amount amount);
}
