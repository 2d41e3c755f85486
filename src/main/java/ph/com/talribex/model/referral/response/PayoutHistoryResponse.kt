/*
 * Wraps a nullable list of Payout records decoded from the payouts key.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayoutHistoryResponse(
  val payouts: List<Payout>?
)
