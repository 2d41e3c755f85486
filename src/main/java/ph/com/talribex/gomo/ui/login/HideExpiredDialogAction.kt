/*
 * Closes the expired dialog by writing false to its shared Compose state flag.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState

class HideExpiredDialogAction(private val shouldShowExpiredDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shouldShowExpiredDialog.value = false
    }
}
