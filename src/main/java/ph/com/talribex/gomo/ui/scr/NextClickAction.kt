/*
 * Handles a forward click by saving the home address, then advancing directly unless registration
 * is needed and the user is unregistered.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

private class NextClickAction(
    private val scrViewModel: SCRViewModel,
    private val needRegistration: Boolean,
    private val configViewModel: ConfigViewModel,
    private val clickTypeState: MutableState<ClickType>
) : () -> Unit {
    override fun invoke() {
        scrViewModel.updateHomeAddress()
        // Both conditions must hold to defer navigation, so a registered user always advances
        // here.
        if (needRegistration && !scrViewModel.isCurrentUserRegistered.value) {
            // Records which button started the maintenance check instead of advancing.
            clickTypeState.value = ClickType.NEXT
            configViewModel.checkMaintenanceAndUpdate()
        } else {
            scrViewModel.goNext()
        }
    }
}
