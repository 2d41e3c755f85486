/*
 * Payout history paging parameters: target_id is required, while target_type, page_size and
 * page_state fall back to defaults when omitted.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayoutHistoryParams(
  /**
   * Required
   * No default value
   */
  val target_id : String,
  /**
   * Default 2
   */
  val target_type: Int = 2,
  /**
   * Optional
   */
  val page_size: Int? = null,
  /**
   * Optional
   */
  val page_state:String? = null
)
