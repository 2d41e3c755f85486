/*
 * Holds the success details the redeem screen receives: when the redemption happened and the
 * payout name.
 */
package ph.com.talribex.gomo.ui.redeem

/**
 * time is epoch milliseconds, taken when the use call succeeds.
 */
data class RedeemVoucherInfo(
    val time: Long,
    val name: String
)
