/*
 * Holds the referral code, which is null when the key is missing or JSON null.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReferralCodeResponse(
    val referral_code: String?,
)
