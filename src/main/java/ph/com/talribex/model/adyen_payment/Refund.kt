/*
 * Holds a refund amount and its status; neither may be null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Refund(
    val amount: Long,
    val status: String
)
