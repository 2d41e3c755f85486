/*
 * Holds one offer: optional id and amount breakdown, required data.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferJson (

	val id : String?,
	val amount_breakdown : OfferAmountJson?,
	val data : OfferDataJson
)
