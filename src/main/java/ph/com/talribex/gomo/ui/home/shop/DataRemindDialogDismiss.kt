/*
 * Dismiss callback that hides the data reminder dialog by setting its flag to false.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.runtime.MutableState

private class DataRemindDialogDismiss(
    private val showDataRemindDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDataRemindDialog.value = false
    }
}
