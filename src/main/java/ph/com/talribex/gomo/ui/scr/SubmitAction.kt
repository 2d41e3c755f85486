/*
 * Handles the submit button. When registration is needed and the current user isn't registered, it
 * records SUBMIT as the click type and starts a maintenance check. Otherwise it sends the personal
 * info, home address and ID upload values to the API view model's startSCR. Unlike the step
 * actions, it saves no form fields before branching.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo

internal class SubmitAction(val needRegistration: Boolean, val scrViewModel: SCRViewModel, val configViewModel: ConfigViewModel, val scrApiViewModel: SCRApiViewModel, val clickTypeState: MutableState<ClickType>, val personInfoState: State<PersonalInfo>, val homeAddressState: State<HomeAddress>, val idUploadState: State<IDUpload>) : () -> Unit {
    override fun invoke() {
        if (needRegistration) {
            // Registration status is read at click time, not when the action is built.
            val isExistingRegister = scrViewModel.isCurrentUserRegistered.value
            if (!isExistingRegister) {
                clickTypeState.value = ClickType.SUBMIT
                configViewModel.checkMaintenanceAndUpdate()
            } else {
                // The state values are read only at click time, so the latest entered data is
                // submitted.
                scrApiViewModel.startSCR(personInfoState.value, homeAddressState.value, idUploadState.value)
            }
        } else {
            scrApiViewModel.startSCR(personInfoState.value, homeAddressState.value, idUploadState.value)
        }
    }
}
