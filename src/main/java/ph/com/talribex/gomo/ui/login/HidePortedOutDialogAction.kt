/*
 * Closes the ported-out dialog by writing false to its shared Compose state flag on invocation.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState

class HidePortedOutDialogAction(private val shouldShowPortedOutDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shouldShowPortedOutDialog.value = false
    }
}
