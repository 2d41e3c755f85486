/*
 * Sealed error with a stateless no-connection case and a General case wrapping a GeneralError.
 */
package ph.com.talribex.common.errors.payment

import ph.com.talribex.common.errors.GeneralError

sealed class PaymentServiceError {
    object NoInternetConnectionError : PaymentServiceError()
    data class General(val error: GeneralError) : PaymentServiceError()
}
