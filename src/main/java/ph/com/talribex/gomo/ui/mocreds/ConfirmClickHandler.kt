/*
 * Handles a confirm click by setting the shared confirm flag to true and then asking the config
 * view model to check maintenance.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel

internal class ConfirmClickHandler(
    private val configViewModel: ConfigViewModel,
    private val clickConfirmDelegate: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * The incoming `value` is not read. Every call sets the flag to true, whatever it holds.
     */
    override fun invoke(value: Boolean) {
        clickConfirmDelegate.value = true
        configViewModel.checkMaintenanceAndUpdate()
    }
}
