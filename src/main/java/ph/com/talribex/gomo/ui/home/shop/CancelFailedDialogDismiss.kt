/*
 * Dismiss callback that hides the cancel-failed dialog by setting its shared flag to false.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.runtime.MutableState

private class CancelFailedDialogDismiss(
    private val showCancelFailedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCancelFailedDialog.value = false
    }
}
