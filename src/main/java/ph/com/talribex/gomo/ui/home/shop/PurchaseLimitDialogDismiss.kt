/*
 * Dismiss callback that hides the purchase limit dialog by setting its flag to false.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.runtime.MutableState

private class PurchaseLimitDialogDismiss(
    private val showPurchaseLimitDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPurchaseLimitDialog.value = false
    }
}
