/*
 * A no-argument callback that hides the cancel-unli-data reminder dialog by setting its Compose
 * flag to false.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class HideCancelUnliDataRemindDialog(
    private val showCancelUnliDataRemindDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowCancelUnliDataRemindDialog(showCancelUnliDataRemindDialog, false)
    }
}
