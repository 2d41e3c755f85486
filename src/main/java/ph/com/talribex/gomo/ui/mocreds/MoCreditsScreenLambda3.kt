/*
 * Singleton () -> Unit handler that performs no action when called.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsScreenLambda3 : () -> Unit {
    override fun invoke() {
    }
}
