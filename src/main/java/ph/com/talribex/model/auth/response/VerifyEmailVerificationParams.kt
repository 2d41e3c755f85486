package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

/**
 * @param application_id Application id.
 * @param otp_code OTP code.
 * @param challenge_id The challenge id.
 * @param operator_name Operator name, fixed by default.
 */
@JsonClass(generateAdapter = true)
data class VerifyEmailVerificationParams(
  val application_id: String,
  val otp_code: String,
  val challenge_id: String,
  val operator_name: String = "sampleoperator"
)
