/*
 * Stateless callback that returns immediately whenever it is invoked.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsScreenLambda2 : () -> Unit {
    override fun invoke() {
    }
}
