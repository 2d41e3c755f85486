/*
 * A no-argument callback that hides the purchase limit dialog by setting its Compose flag to
 * false.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class HidePurchaseLimitDialog(
    private val showPurchaseLimitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowPurchaseLimitDialog(showPurchaseLimitDialog, false)
    }
}
