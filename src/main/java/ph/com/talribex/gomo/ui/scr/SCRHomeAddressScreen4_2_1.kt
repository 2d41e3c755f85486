/*
 * Opens the choice sheet in province mode and starts a province query with a null address_code, so
 * it needs no earlier selection. The String argument is ignored.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.model.address.response.QueryAddressInfoParams

class SCRHomeAddressScreen4_2_1(
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val showChoiceSheetState: MutableState<Boolean>,
    private val showBottomSheetTypeState: MutableState<HomeAddressBottomSheetType>
):(String)->Unit{
    override fun invoke(value: String) {
        showChoiceSheetState.value = true
        // PROVINCE makes SCRHomeAddressScreen4_1 write the pick into provinceField and clear city
        // and barangay.
        showBottomSheetTypeState.value = HomeAddressBottomSheetType.PROVINCE
        queryAddressInfoViewModel.onQueryAddressInfo(
            QueryAddressInfoParams(
                address_type = "province",
                address_code = null
            )
        )
    }
}
