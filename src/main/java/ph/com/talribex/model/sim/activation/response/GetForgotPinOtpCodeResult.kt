/*
 * Holds the otp_code string from a JSON reply. It may be null or absent.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetForgotPinOtpCodeResult(
    val otp_code: String?
)
