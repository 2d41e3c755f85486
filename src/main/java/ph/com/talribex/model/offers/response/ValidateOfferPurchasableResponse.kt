/*
 * Validation result: a code, an is_valid flag defaulting to false, an optional invalid_entity and
 * an invalid_type.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateOfferPurchasableResponse(
    val code: Int?,
    val is_valid: Boolean = false,
    val invalid_entity: InvalidEntity? = null,
    val invalid_type: Int?,
)
