/*
 * Closes the purchase-limit dialog by setting its shared Boolean state to false when invoked.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

class ClosePurchaseLimitDialog(
  private val showPurchaseLimitDialogDelegate: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    showPurchaseLimitDialogDelegate.value = false
  }
}
