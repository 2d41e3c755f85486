/*
 * Closes the SIM replacement dialog by writing false to its shared Compose state flag on
 * invocation.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState

class HideSimReplacementDialogAction(private val shouldShowSimReplacementDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shouldShowSimReplacementDialog.value = false
    }
}
