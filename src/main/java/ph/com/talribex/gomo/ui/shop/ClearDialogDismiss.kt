/*
 * Closes the clear dialog by setting the shared Compose state flag to false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class ClearDialogDismiss(
    private val showClearDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showClearDialog.value = false
    }
}
