/*
 * Converts a PaymentServiceError into a SubmitAdyenPaymentError; JvmName sets the Java class name
 * that holds this function.
 */
@file:JvmName("PaymentServiceErrorKt")

package ph.com.talribex.common.errors.payment

fun PaymentServiceError.toSubmitAdyenPaymentError(): SubmitAdyenPaymentError {
    // The no-connection case maps across; anything else, including General with its wrapped
    // GeneralError, becomes General and loses that detail.
    return when (this) {
        is PaymentServiceError.NoInternetConnectionError -> SubmitAdyenPaymentError.NoInternetConnectionError
        else -> SubmitAdyenPaymentError.General
    }
}
