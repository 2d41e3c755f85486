/*
 * Dismiss callback that hides the login reminder dialog by setting its shared visibility state to
 * false.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class LoginRemindDialogDismiss(
    private val showLoginRemindDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showLoginRemindDialog.value = false
    }
}
