/*
 * Stateless no-op handler, passed where a () -> Unit is required.
 */
package ph.com.talribex.gomo.ui.mocreds

object BottomSheetContentLambda2 : () -> Unit {
    override fun invoke() {
    }
}
