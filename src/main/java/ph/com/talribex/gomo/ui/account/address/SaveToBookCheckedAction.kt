/*
 * Stores the save-to-book choice, and unchecking it also turns off the default-address setting.
 */
package ph.com.talribex.gomo.ui.account.address

internal class SaveToBookCheckedAction(private val viewModel: AddressViewModel) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.updateSaveToBookChecked(checked)
        if (!checked) viewModel.setDefaultAddress(false)
    }
}
