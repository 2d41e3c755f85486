/*
 * A no-argument callback that does nothing, supplied as the referral section preview's action.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object ReferralSectionAction : () -> Unit {
    override fun invoke() {}
}
