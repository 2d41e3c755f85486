/*
 * Wraps a user info payload whose user_info field may be absent or null.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserInfoResponse(
    val user_info : UserInfo?
)
