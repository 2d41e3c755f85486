/*
 * Payment session account data: a required status plus optional remarks, transactions and refund.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentSessionAccount(
    val status: String,
    val statusRemarks: String?,
    val transactions: List<Transaction>?,
    val refund: Refund?
)
