/*
 * Stateless callback that does nothing when invoked, filling a () -> Unit parameter.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsContentLambda2 : () -> Unit {
    override fun invoke() {
    }
}
