/*
 * Holds one referral history entry's referred timestamp, which may be null.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralHistory(
    val referred_timestamp: Long?
)
