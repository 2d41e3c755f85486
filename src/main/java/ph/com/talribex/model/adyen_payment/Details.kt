/*
 * Three nullable strings, each optional in JSON, with a Moshi-generated adapter.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
    val MD: String?,
    val PaRes: String?,
    val redirectResult: String?
)
