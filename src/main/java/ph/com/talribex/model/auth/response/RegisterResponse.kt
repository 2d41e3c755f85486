/*
 * Holds the registration reply; every field is nullable, so absent JSON keys become null.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponse(
    val module: String?,
    val code: Int?,
    val api_token: String?,
    val user_id: String?,
    val access_token: String?,
)
