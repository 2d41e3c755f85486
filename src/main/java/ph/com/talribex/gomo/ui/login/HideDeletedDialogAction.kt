/*
 * Closes the deleted-account dialog by writing false to its shared Compose state flag.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState

class HideDeletedDialogAction(private val shouldShowDeletedDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shouldShowDeletedDialog.value = false
    }
}
