/*
 * Request parameters for validating a referral code; target_type and operator_name fall back to
 * defaults when omitted.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateReferralParams(
    val referral_code: String,
    val target_id: String,
    val target_type: Int = 101,
    val operator_name: String = "globegomo"
)
