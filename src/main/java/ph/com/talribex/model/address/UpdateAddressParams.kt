/*
 * Address fields plus a Parts value; type, hierarchy and target_type default to 3, 1 and 1.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressParams(
  val type: Int = 3,
  val hierarchy: Int = 1,
  val id: String,
  val parts: Parts,
  val target_id: String,
  val target_type: Int = 1
) {
}
