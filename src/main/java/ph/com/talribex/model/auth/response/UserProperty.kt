/*
 * Holds profile fields mapped from JSON; only the two names are required, and only nick_name has a
 * default.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProperty(
    val first_name: String,
    val last_name: String,
    val nick_name: String? = null,
    val nationality: String?,
    val gender: String?,
    val birthday: Long?,
    val email: String?
)
