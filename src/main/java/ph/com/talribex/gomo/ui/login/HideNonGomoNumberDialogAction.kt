/*
 * Closes the non-Gomo-number dialog by writing false to its shared Compose state flag on
 * invocation.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState

class HideNonGomoNumberDialogAction(private val shouldShowNonGomoNumberDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shouldShowNonGomoNumberDialog.value = false
    }
}
