/*
 * A no-argument function object that sets the shared Compose boolean state to true whenever
 * invoked.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class ShowApnReminderDialog(
    private val showApnReminderDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showApnReminderDialogDelegate.value = true
    }
}
