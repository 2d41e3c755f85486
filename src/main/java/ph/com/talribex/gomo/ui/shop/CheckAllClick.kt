/*
 * Passes the check-all toggle state on, unchanged, to the constructor's callback.
 */
package ph.com.talribex.gomo.ui.shop

internal class CheckAllClick(
    private val onCartCheckAllClick: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        onCartCheckAllClick(checked)
    }
}
