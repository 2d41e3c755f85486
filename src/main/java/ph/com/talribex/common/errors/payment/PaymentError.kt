/*
 * Sealed payment error with two stateless singletons and one data case carrying details.
 */
package ph.com.talribex.common.errors.payment

import ph.com.talribex.common.errors.GeneralError

sealed class PaymentError {
    object PollingFailed: PaymentError()
    object PaymentFailed: PaymentError()
    /**
     * As a data class, two values with equal error and cxsMessage compare equal; cxsMessage may be
     * null.
     */
    data class General(val error: GeneralError, val cxsMessage: String?): PaymentError()
}
