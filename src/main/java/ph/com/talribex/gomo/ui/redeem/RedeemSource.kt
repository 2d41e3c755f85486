/*
 * Distinguishes voucher redemptions from referral redemptions; no other sources are defined.
 */
package ph.com.talribex.gomo.ui.redeem

enum class RedeemSource {
    VOUCHER, REFERRAL
}
