/*
 * Profile properties of a user; every field is nullable, and only nick_name has a default, null.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    val first_name : String?,
    val last_name : String?,
    val nick_name : String? = null,

    val nationality : String?,
    val gender : String?,
    val birthday : Long?,
)
