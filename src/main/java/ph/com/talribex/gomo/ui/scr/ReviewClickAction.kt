/*
 * Handles a review click by saving the home address, then going to review directly unless
 * registration is needed and the user is unregistered.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

private class ReviewClickAction(
    private val scrViewModel: SCRViewModel,
    private val needRegistration: Boolean,
    private val configViewModel: ConfigViewModel,
    private val clickTypeState: MutableState<ClickType>
) : () -> Unit {
    override fun invoke() {
        scrViewModel.updateHomeAddress()
        // Both conditions must hold to defer, so a registered user always reaches review.
        if (needRegistration && !scrViewModel.isCurrentUserRegistered.value) {
            // Records that the review button started the maintenance check.
            clickTypeState.value = ClickType.REVIEW
            configViewModel.checkMaintenanceAndUpdate()
        } else {
            scrViewModel.goReview()
        }
    }
}
