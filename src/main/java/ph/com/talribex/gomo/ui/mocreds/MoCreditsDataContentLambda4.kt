/*
 * Empty () -> Unit implementation; calling it changes nothing at all.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsDataContentLambda4 : () -> Unit {
    override fun invoke() {
    }
}
