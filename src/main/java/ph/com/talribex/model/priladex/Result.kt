/*
 * Nested payload listing redeemed offers and offers, both defaulting to null.
 */
package ph.com.talribex.model.priladex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    val redeemed_offers: List<String>? = null,
    val offers: List<String>? = null,
)
