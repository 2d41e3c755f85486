/*
 * A no-argument callback that hides the reminder dialog by setting its Compose flag to false.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class HideRemindDialog(
    private val showRemindDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowRemindDialog(showRemindDialog, false)
    }
}
