/*
 * Holds the settlement request fields that SettlementInformationJsonAdapter reads and writes;
 * amount defaults to 1.0, and the contact fields default to null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettlementInformation(
    val mobileNumber: String? = null,
    val accountNumber: String? = null,
    val emailAddress: String? = null,
    val amount: Double = 1.0,
    val transactionType: String,
    val requestType: String,
    val transactions: List<Transaction>?,
)
