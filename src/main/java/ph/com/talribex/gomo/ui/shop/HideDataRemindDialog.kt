/*
 * Hides the data reminder dialog by setting its shared Compose visibility state to false, so
 * repeated calls leave it false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class HideDataRemindDialog(
    private val showDataRemindDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDataRemindDialog.value = false
    }
}
