/*
 * JSON payload for Moshi whose snake_case property names match the wire keys; every field is
 * nullable, so absent keys are accepted.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecutionData(
    val birthday: String?,
    val usc: String?,
    val last_name: String?,
    val first_name: String?,
    val gender: String?,
    val reason: String?
)
