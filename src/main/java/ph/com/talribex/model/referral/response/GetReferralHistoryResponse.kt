/*
 * Holds the referral count, which may be null.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReferralHistoryResponse(
    val referral_count: Long?,
)
