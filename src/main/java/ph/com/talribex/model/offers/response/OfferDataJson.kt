/*
 * Holds one offer parsed from a JSON response, with nested amount, relationship, purchase-limit
 * and cohort objects kept as their own JSON types.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and the property names are the JSON keys as written. Every
 * field but relationships turns a missing or null value into null. A missing or null relationships
 * makes parsing fail with a JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class OfferDataJson(
    val name: String?,
    val external_id: String?,
    val display_name: String?,
    val description: String?,
    val offer_detail: String?,
    val offer_image: String?,
    val channel: List<String>?,
    val banner: String?,
    val services: String?,
    val sort_priority: Int?,
    val start_time: Long?,
    val end_time: Long?,
    val data_info: String?,
    val regular_price: String?,
    val amounts: OfferDataAmountJson?,
    val relationships: List<OfferDataRelationship>,
    val products: List<String>?,
    val categories: List<String>?,
    val referral_applicable: Boolean?,
    val shipping_method_metadata_id: String?,
    val out_of_stock: Boolean?,
    val max_purchases_per_duration: PurchaseLimitPerDurationDataJson?,
    val cohort_expression: CohortExpressionJson?,
    val promo_validity: String?,
    val dti_trade_permit: String?,
    val offer_type: String?
)
