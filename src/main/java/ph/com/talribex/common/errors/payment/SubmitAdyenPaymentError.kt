/*
 * Sealed target of toSubmitAdyenPaymentError: a no-connection case and a catch-all General.
 */
package ph.com.talribex.common.errors.payment

sealed class SubmitAdyenPaymentError {
    object NoInternetConnectionError : SubmitAdyenPaymentError()
    object General : SubmitAdyenPaymentError()
}
