/*
 * Carries a result code and whether the referral was valid; both are non-null.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateReferralResponse(
    val code: Int,
    val valid_referral: Boolean
)
