/*
 * Handles the next button on the personal info step. It saves the personal info, then advances
 * with goNext unless registration is needed and the current user isn't registered. In that case it
 * records NEXT as the click type and starts a maintenance check instead.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

internal class PersonInfoNextAction(val scrViewModel: SCRViewModel, val needRegistration: Boolean, val configViewModel: ConfigViewModel, val clickTypeState: MutableState<ClickType>) : () -> Unit {
    override fun invoke() {
        scrViewModel.updatePersonInfo()
        if (needRegistration) {
            val isExistingRegister = scrViewModel.isCurrentUserRegistered.value
            if (!isExistingRegister) {
                // Navigation is skipped on this branch, and only the click type and the
                // maintenance check are set in motion.
                clickTypeState.value = ClickType.NEXT
                configViewModel.checkMaintenanceAndUpdate()
            } else {
                scrViewModel.goNext()
            }
        } else {
            scrViewModel.goNext()
        }
    }
}
