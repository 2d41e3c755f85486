/*
 * Holds three string-keyed maps of offers, products and categories; only the categories map may be
 * null.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllOffersResponse(
    val offer_by_id: Map<String, OfferJson>,
    val product_by_id: Map<String, ProductJson>,
    val category_by_id: Map<String, CategoryJson>?,
)
