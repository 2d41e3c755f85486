/*
 * Response carrying the id of an added address, possibly null.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAddressResponse (
    val id: String?
)
