/*
 * Submits the ID upload with the current nationality and registration type, then advances directly
 * unless registration is needed and the user is unregistered.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

private class UploadIdAndNextAction(
    private val scrViewModel: SCRViewModel,
    private val needRegistration: Boolean,
    private val configViewModel: ConfigViewModel,
    private val nationalityFieldState: MutableState<String>,
    private val registrationTypeFieldState: MutableState<String>,
    private val clickTypeState: MutableState<ClickType>
) : () -> Unit {
    override fun invoke() {
        // Runs before the branch, so the upload is sent even when navigation is deferred.
        scrViewModel.updateIDUpload(
            nationalityFieldState.value,
            registrationTypeFieldState.value
        )
        // Unlike the other click actions, the home address is not saved first.
        if (needRegistration && !scrViewModel.isCurrentUserRegistered.value) {
            // Records that the next button started the maintenance check.
            clickTypeState.value = ClickType.NEXT
            configViewModel.checkMaintenanceAndUpdate()
        } else {
            scrViewModel.goNext()
        }
    }
}
