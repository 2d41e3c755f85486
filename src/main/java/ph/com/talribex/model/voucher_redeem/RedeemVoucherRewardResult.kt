/*
 * Holds one required payout name and carries no JsonClass annotation.
 */
package ph.com.talribex.model.voucher_redeem

data class RedeemVoucherRewardResult(val payoutName:String)
