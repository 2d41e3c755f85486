/*
 * Forwards each call, which takes no arguments, to the constructor's callback.
 */
package ph.com.talribex.gomo.ui.shop

internal class ShowClearCartDialog(
    private val onShowClearCartDialog: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onShowClearCartDialog()
    }
}
