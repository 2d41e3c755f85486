/*
 * Closed set of referral-code reminder kinds that CheckoutUiState.Remind can carry.
 */
package ph.com.talribex.gomo.ui.shop

sealed class CheckoutRemindType {
    object ReferralCodeOneRemind : CheckoutRemindType()
    object ReferralCodeEmailRemind : CheckoutRemindType()
    object ReferralCodeInvalidRemind : CheckoutRemindType()
}
