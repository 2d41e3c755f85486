/*
 * No-op callback passed where a () -> Unit handler is required.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsDataContentLambda1 : () -> Unit {
    override fun invoke() {
    }
}
