/*
 * A no-argument callback that hides the balance-insufficient dialog by setting its Compose flag to
 * false.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class HideBalanceInsufficientDialog(
    private val showBalanceInsufficientDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowBalanceInsufficientDialog(showBalanceInsufficientDialog, false)
    }
}
