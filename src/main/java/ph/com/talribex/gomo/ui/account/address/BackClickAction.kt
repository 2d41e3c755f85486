/*
 * Handles a back press by clearing the temporary address and leaving through the callback while
 * one is being edited.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState

internal class BackClickAction(
    private val viewModel: AddressViewModel,
    private val onBackClickListener: () -> Unit,
    private val isShowReminder: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isEditingTemporaryAddress) {
            viewModel.updateTemporaryAddress(null)
            onBackClickListener.invoke()
        } else {
            // Otherwise the screen stays open and only the reminder flag is raised.
            isShowReminder.value = true
        }
    }
}
