/*
 * Holds a target id and a target type that defaults to 2.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReferralCodeParams(
    val target_id: String,
    val target_type: Int = 2,
)
