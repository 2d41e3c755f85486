/*
 * Wraps a single nullable id string; an absent or null JSON id both give null.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressResponse (
  val id: String?
)
