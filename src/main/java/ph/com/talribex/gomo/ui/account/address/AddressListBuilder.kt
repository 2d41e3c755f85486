/*
 * Fills a lazy list with a small spacer, an optional temporary address row, one row per saved
 * address, then a large spacer. The temporary row shows only in select mode when the temporary
 * address has a first_name. Editing it clears the save-to-book flag and marks temporary editing
 * before calling the edit listener.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.datetime.findKeyByValue

import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.model.address.Parts
import ph.com.talribex.model.address.response.QueryAddressInfoParams

internal class AddressListBuilder(
    private val addressViewModel: AddressViewModel,
    private val onBackClickListener: () -> Unit,
    private val onEditClickListener: (Parts) -> Unit,
    private val queryAddressInfoViewModel: AddressInfoViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = savedAddressSmallSpacer)
        // The !! on temporaryAddress below relies on this check having seen a non-null value.
        if (addressViewModel.isInSelectMode && addressViewModel.temporaryAddress?.first_name != null) {
            scope.item {
                AddressItemView(
                    addressViewModel,
                    AddressViewModel.TEMPORARY_ADDRESS_ID,
                    addressViewModel.temporaryAddress!!,
                    {
                        addressViewModel.updateSaveToBookChecked(false)
                        addressViewModel.isEditingTemporaryAddress = true
                        onEditClickListener.invoke(it)
                    },
                    onBackClickListener,
                    true
                )


                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        // sortedByDescending on a Boolean puts default (true) entries first, and the stable sort
        // keeps the rest in map order. A missing result or map gives an empty list.
        val addresses = addressViewModel.getAddressResult.value?.addressMap?.entries?.toList()
            ?.sortedByDescending { it.value.default } ?: listOf()

        scope.items(
            count = addresses.size,
            itemContent = { index ->

                val item = addresses[index].value
                val addressId =
                    addresses[index].key
                AddressItemView(
                    addressViewModel,
                    addressId!!,
                    item,
                    onEditClickListener,
                    {
                        // Saved rows get a city-info query for their city_code, in the slot where
                        // the temporary row gets onBackClickListener.
                        queryAddressInfoViewModel.onQueryAddressInfo(
                            QueryAddressInfoParams("city", item.city_code)
                        )
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            })

        scope.item(content = savedAddressLargeSpacer)
    }
}
