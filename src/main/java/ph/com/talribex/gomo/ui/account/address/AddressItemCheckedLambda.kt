/*
 * Checkbox-style callback: given a Boolean, it asks AddressViewModel to save a copy of item with
 * default set to it.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.model.address.Parts

internal class AddressItemCheckedLambda(
    private val addressViewModel: AddressViewModel,
    private val addressId: String?,
    private val item: Parts
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // A null addressId is sent as an empty string.
        addressViewModel.updateAddress(
            addressId ?: "",
            item.copy(default = it)
        )
    }
}
