/*
 * Wraps a list of payouts that may be null or absent.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemVoucherRewardResponse(
    val payouts: List<RedeemVoucherRewardPayout>?
)
