/*
 * Carries a payout state and name, either of which may be null.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemVoucherRewardPayout(
    val state: Int?,
    val name: String?
)
