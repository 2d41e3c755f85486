/*
 * Defines GCash result URL paths and a case-insensitive refund check that treats null as failure.
 */
package ph.com.talribex.model.adyen_payment

const val SUCCESS_URL: String = "gcash?status=success"
const val CANCEL_URL: String = "gcash?status=fail"

fun Refund?.isSuccessful() =
    this?.status?.contains(other = "REFUND_SUCCESS", ignoreCase = true) == true
