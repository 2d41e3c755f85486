/*
 * Product record with a nullable id and a nullable nested ProductDataJson.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductJson(
    val id: String?,
    val data: ProductDataJson?,
)
