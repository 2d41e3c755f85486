/*
 * Holds one keyed detail; every field is nullable and has no default.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleDetail(
    val key: String?,
    val type: String?,
    val optional: Boolean?
)
