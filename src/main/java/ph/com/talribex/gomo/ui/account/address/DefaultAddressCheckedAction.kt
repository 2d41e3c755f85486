/*
 * Passes the default-address toggle straight to the view model, then clears focus so no input
 * field stays focused.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.ui.focus.FocusManager

internal class DefaultAddressCheckedAction(
    private val viewModel: AddressViewModel,
    private val focusManager: FocusManager,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.setDefaultAddress(checked)
        focusManager.clearFocus()
    }
}
