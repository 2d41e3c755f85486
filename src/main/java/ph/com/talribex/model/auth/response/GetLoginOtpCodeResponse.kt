/*
 * Wraps an optional nested GetLoginOtpCodeResult under the result key.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoginOtpCodeResponse(
    val result: GetLoginOtpCodeResult?,
)
