/*
 * Request payload: a required target_id, a target_type that defaults to 101, and a
 * purchasing_offers map from String to Int.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateOfferPurchasableParams(
    val target_id: String,
    val target_type: Int = 101,
    val purchasing_offers: Map<String, Int>,
)
