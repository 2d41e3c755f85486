/*
 * Wraps one nullable integer, is_ekyc_completed, mapped to JSON by FlagsJsonAdapter.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flags(
    val is_ekyc_completed: Int?
)
