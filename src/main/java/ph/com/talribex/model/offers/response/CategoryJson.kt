/*
 * Pairs a category id with its optional nested CategoryDataJson payload.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryJson(
    val id: String?,
    val data: CategoryDataJson?
)
