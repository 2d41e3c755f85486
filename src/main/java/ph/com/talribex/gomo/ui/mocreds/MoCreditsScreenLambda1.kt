/*
 * No-op handler filling a () -> Unit parameter with no side effects.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsScreenLambda1 : () -> Unit {
    override fun invoke() {
    }
}
