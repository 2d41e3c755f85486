/*
 * Zero-argument callback that hides the edit-address reminder by setting the shared Compose state
 * to false.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState

private class EditAddressReminderDismissLambda(private val isShowReminderDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isShowReminderDelegate.value = false
    }
}
