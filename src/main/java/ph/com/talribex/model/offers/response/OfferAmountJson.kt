/*
 * Moshi's generated adapter reads an offer's final, initial and discount amounts as strings, each
 * possibly null.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferAmountJson(
  val final: String?,
  val initial: String?,
  val discount: String?
)
