/*
 * Moshi parses the primary amount, amount type code and range list; snake-case names match JSON
 * keys; all may be null.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferDataAmountJson(
  val primary: String?,
  val amount_type: Int?,
  val amount_ranges: List<OfferDataAmountRangeJson>?
)
