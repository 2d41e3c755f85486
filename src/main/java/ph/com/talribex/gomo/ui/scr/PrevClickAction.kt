/*
 * Handles a back click by saving the home address, then stepping back directly unless registration
 * is needed and the user is unregistered.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

private class PrevClickAction(
    private val scrViewModel: SCRViewModel,
    private val needRegistration: Boolean,
    private val configViewModel: ConfigViewModel,
    private val clickTypeState: MutableState<ClickType>
) : () -> Unit {
    override fun invoke() {
        scrViewModel.updateHomeAddress()
        // Both conditions must hold to defer, so a registered user always goes back here.
        if (needRegistration && !scrViewModel.isCurrentUserRegistered.value) {
            // Records that the previous button started the maintenance check.
            clickTypeState.value = ClickType.PREVIOUS
            configViewModel.checkMaintenanceAndUpdate()
        } else {
            scrViewModel.goPrev()
        }
    }
}
