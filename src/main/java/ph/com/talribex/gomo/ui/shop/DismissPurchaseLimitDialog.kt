/*
 * A function object that hides the purchase limit dialog by setting its shown flag to false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class DismissPurchaseLimitDialog(
    private val showPurchaseLimitDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showPurchaseLimitDialog.value = false
    }
}
