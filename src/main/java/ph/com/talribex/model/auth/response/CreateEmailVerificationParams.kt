/*
 * Holds an email verification request; only target_id and identifier have no defaults and must be
 * supplied.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateEmailVerificationParams(
    val target_id: String,
    val target_type: Int = 3,
    val identifier: String,
    val identifier_type: String = "email",
    val type: String = "notification",
)
