/*
 * Data record with a required target id, target type defaulting to 3, and nullable profile fields;
 * Moshi generates its adapter.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserParams(
    val target_id: String,
    val target_type: Int = 3,
    val first_name: String?,
    val last_name: String?,
    val nick_name: String? = null,
    val nationality: String?,
    val gender: String?,
    val birthday: Long?
)
