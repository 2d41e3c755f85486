/*
 * Moshi-serialized data holding an application id, an msisdn and two int codes that default to 0
 * and 4.
 */
package ph.com.talribex.model.sim.forgot_pin.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateForgotPinChallengeParams(
    val application_id: String,
    val msisdn: String,
    val challenge_type: Int = 0,
    val context_type: Int = 4
)
