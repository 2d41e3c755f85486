/*
 * Sealed error type with a single case, General, carrying no data.
 */
package ph.com.talribex.common.errors.payment

sealed class ConfirmAdyenPaymentError {
    object General : ConfirmAdyenPaymentError()
}
