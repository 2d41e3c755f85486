/*
 * A function object that hides the data reminder dialog by setting its shown flag to false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class DismissDataRemindDialog(
    private val showDataRemindDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showDataRemindDialog.value = false
    }
}
