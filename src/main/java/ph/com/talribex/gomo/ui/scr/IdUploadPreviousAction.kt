/*
 * Handles the previous button on the ID upload step. It saves the nationality and registration
 * type fields, then steps back with goPrev unless registration is needed and the user isn't
 * registered yet. In that case it records PREVIOUS as the click type and starts a maintenance
 * check instead of navigating.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

internal class IdUploadPreviousAction(val scrViewModel: SCRViewModel, val needRegistration: Boolean, val configViewModel: ConfigViewModel, val nationalityFiledState: MutableState<String>, val registrationTypeFiledState: MutableState<String>, val clickTypeState: MutableState<ClickType>) : () -> Unit {
    override fun invoke() {
        // The fields are saved before any branch, so the entered values are kept even when no
        // navigation happens.
        scrViewModel.updateIDUpload(nationalityFiledState.value, registrationTypeFiledState.value)
        if (needRegistration) {
            val isExistingRegister = scrViewModel.isCurrentUserRegistered.value
            if (!isExistingRegister) {
                // The click type is set in shared state before the maintenance check is started.
                clickTypeState.value = ClickType.PREVIOUS
                configViewModel.checkMaintenanceAndUpdate()
            } else {
                scrViewModel.goPrev()
            }
        } else {
            scrViewModel.goPrev()
        }
    }
}
