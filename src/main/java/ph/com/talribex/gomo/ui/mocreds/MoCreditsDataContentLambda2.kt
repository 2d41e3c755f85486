/*
 * Stateless handler that ignores invocation, satisfying a () -> Unit slot.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsDataContentLambda2 : () -> Unit {
    override fun invoke() {
    }
}
