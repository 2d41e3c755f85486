package ph.com.talribex.model.address

import t8.JsonClass

/**
 * id is nullable, so a response without it still parses.
 */
@JsonClass(generateAdapter = true)
data class UpdateAddressResponse (
  val id: String?
)
