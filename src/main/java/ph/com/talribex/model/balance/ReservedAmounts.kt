/*
 * Holds reserved amounts as an untyped wallets value and a map from string keys to nullable
 * doubles.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservedAmounts(
    val wallets: Any?,
    val buckets: Map<String, Double?>?
) {

}
