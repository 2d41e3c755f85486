/*
 * Carries the challenge_id from an email verification response, which may be null.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateEmailVerificationResponse(
    val challenge_id: String?
)
