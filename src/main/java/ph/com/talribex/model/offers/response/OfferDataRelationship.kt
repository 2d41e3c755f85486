/*
 * Holds one relationship entry as an optional type and id.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferDataRelationship (

	val type : String?,
	val id : String?
)
