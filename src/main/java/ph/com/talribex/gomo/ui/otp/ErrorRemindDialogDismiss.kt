/*
 * Dismiss callback that hides the error reminder dialog by clearing its shared visibility flag.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class ErrorRemindDialogDismiss(private val showErrorRemindDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showErrorRemindDialog.value = false
    }
}
