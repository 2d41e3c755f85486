/*
 * A function object that hides the cancel-failure dialog by setting its shown flag to false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class DismissCancelFailedDialog(
    private val showCancelFailedDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showCancelFailedDialog.value = false
    }
}
