/*
 * No-op () -> Unit callback with no state and no effects.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsScreenLambda5 : () -> Unit {
    override fun invoke() {
    }
}
