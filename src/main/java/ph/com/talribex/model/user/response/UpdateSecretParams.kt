/*
 * Holds a secret-change request for JSON conversion; login_type defaults to 2 and target_type to
 * 3.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSecretParams (
    val login_id: String,
    val login_type: Int = 2,
    val new_secret: String,
    val current_secret: String,
    val target_id: String,
    val target_type: Int = 3
)
