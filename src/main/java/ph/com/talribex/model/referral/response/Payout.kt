/*
 * Holds one payout record; every field is nullable, so absent or null JSON keys decode to null.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payout(
  val payout_id: String?,
  val name: String?,
  val description: String?,
  val payout_type: Int?,
  val reward_payout_id: String?,
  val reward_rule_id: String?,
  val state:Int?,
  val referral_payout:Boolean?,
  val created_time:Long?
)
