/*
 * Closes the cancel-failed dialog by setting its shared Boolean state to false when invoked.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

class CloseCancelFailedDialog(
  private val showCancelFailedDialogDelegate: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    showCancelFailedDialogDelegate.value = false
  }
}
