/*
 * Holds name, birthday, gender and nationality fields; middle, suffix and nick names may be null.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestUserInfo(
    val first_name: String,
    val middle_name: String?,
    val last_name: String,
    val suffix_name: String?,
    val birthday: String,
    val gender: String,
    val nationality: String,
    val nick_name: String?
)
