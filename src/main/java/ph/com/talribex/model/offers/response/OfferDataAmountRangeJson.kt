/*
 * One amount range: Moshi reads its amount and starting value as nullable strings.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferDataAmountRangeJson(
  val amount: String?,
  val range_start: String?
)
