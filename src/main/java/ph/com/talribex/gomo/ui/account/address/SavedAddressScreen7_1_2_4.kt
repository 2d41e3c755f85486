/*
 * Builds the add-address click handler, which either shows the limit notice or forwards to the
 * given listener.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState

private fun onAddClick(
    addressViewModel: AddressViewModel,
    onAddClickListener: () -> Unit,
    showMaxAddAddress: MutableState<Boolean>
): () -> Unit = {
    // At most 10 saved addresses are allowed
    if (addressViewModel.getAddressResult.value?.addressMap?.size == 10) {
        showMaxAddAddress.value = true
    } else {
        // Reached for any size other than exactly 10, including when the result or its map is
        // null.
        onAddClickListener.invoke()
    }
}
