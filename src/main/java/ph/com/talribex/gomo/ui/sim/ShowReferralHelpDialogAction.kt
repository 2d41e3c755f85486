/*
 * When invoked, sets the shared MutableState flag to true, and composables that read the flag
 * recompose.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.MutableState

class ShowReferralHelpDialogAction(
    private val showReferralHelpDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showReferralHelpDialog.value = true
    }
}
