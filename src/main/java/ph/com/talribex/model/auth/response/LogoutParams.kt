/*
 * Logout request body; target_type defaults to 3, and the other two fields are required.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutParams(
    val target_id: String,
    val target_type: Int = 3,
    val session_id: String
)
