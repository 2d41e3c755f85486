/*
 * Wraps a referral-code callback as a function object and forwards each new string to it
 * unchanged.
 */
package ph.com.talribex.gomo.ui.sim

class ReferralCodeChangeHandler(
    private val onReferralCodeChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onReferralCodeChange(it)
    }
}
