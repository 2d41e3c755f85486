package ph.com.talribex.model.user.response

import t8.JsonClass

/**
 * user_info is nullable, so a missing key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class GetUserInfoResponse(
    val user_info : UserInfo?
)
