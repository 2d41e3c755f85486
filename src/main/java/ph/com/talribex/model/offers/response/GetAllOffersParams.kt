/*
 * Holds the query parameters, with default values for type, operator name and filter config, so
 * only the others need setting.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllOffersParams(
    val type: String = "offers",
    val operator_name: String = "globegomo",
    val ids: List<String>? = null,
    val target_id: String? = null,
    val target_type: Int? = null,
    val filter_config: FilterConfig = FilterConfig(),
)
