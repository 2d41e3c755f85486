/*
 * Address fields read from JSON; each is nullable, so any key may be missing or null.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressInfo(
    val area: String?,
    val zip_code: String?,
    val province: String?,
    val city: String?,
    val barangay: String?,
    val street: String?,
    val village: String?,
    val unit: String?
)
