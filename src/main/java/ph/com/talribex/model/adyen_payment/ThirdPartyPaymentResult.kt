package ph.com.talribex.model.adyen_payment

/**
 * Final status of a card (Adyen) or GCash payment; result is the status text the server puts in
 * the session account ("ADYEN_AUTHORISED" ...).
 */
sealed class ThirdPartyPaymentResult(val result: String) {
    sealed class AdyenResult(result: String) : ThirdPartyPaymentResult(result) {
        object AdyenResultAuthorised : AdyenResult("ADYEN_AUTHORISED")
        object AdyenResultRefused : AdyenResult("ADYEN_REFUSED")
        object AdyenResultReceived : AdyenResult("ADYEN_RECEIVED")
        object AdyenResultError : AdyenResult("ADYEN_ERROR")
        object AdyenResultNoConnection : AdyenResult("ADYEN_NO_CONNECTION")

        companion object {
            val failedTransactionTypes: List<AdyenResult> = listOf(AdyenResultError)
        }
    }

    sealed class GCashResult(result: String) : ThirdPartyPaymentResult(result) {
        object GCashResultAuthorised : GCashResult("GCASH_AUTHORISED")
        object GCashResultRefused : GCashResult("GCASH_REFUSED")
    }
}

/**
 * The Adyen result whose status text this is; unknown text is an error.
 */
fun String?.toAdyenResult(): ThirdPartyPaymentResult.AdyenResult =
    listOf(
        ThirdPartyPaymentResult.AdyenResult.AdyenResultAuthorised,
        ThirdPartyPaymentResult.AdyenResult.AdyenResultRefused,
        ThirdPartyPaymentResult.AdyenResult.AdyenResultReceived,
        ThirdPartyPaymentResult.AdyenResult.AdyenResultNoConnection,
    ).firstOrNull { it.result == this } ?: ThirdPartyPaymentResult.AdyenResult.AdyenResultError
