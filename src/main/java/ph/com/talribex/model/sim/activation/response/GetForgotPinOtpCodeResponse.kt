/*
 * Response wrapping an optional GetForgotPinOtpCodeResult under result.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetForgotPinOtpCodeResponse(
    val result:GetForgotPinOtpCodeResult?
)
{
}
