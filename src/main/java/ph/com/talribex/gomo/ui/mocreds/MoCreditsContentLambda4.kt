/*
 * Singleton () -> Unit whose invoke returns immediately without side effects.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsContentLambda4 : () -> Unit {
    override fun invoke() {
    }
}
