/*
 * Carries a single required integer code with no default value.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiatePortInResponse(
    val code: Int
)
