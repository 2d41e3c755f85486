/*
 * Dismiss callback that sets the shared dialog-visibility flag to false, so composables reading it
 * stop showing the dialog.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class ShowCancelDialogDismiss(
    private val showCancelUNLIDataRemindDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCancelUNLIDataRemindDialogDelegate.value = false
    }
}
