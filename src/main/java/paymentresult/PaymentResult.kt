package paymentresult

/**
 * The outcome of a payment as the session data reports it: result holds the account status
 * (the ThirdPartyPaymentResult values).
 */
sealed class PaymentResult {
    data class PaymentResultStatus(val result: String) : PaymentResult()
}
