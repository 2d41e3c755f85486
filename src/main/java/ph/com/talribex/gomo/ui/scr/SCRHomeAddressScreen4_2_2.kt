/*
 * Opens the choice sheet in city mode and queries with the selected province's code, but only when
 * the province field is valid. Otherwise it shows a toast and leaves both states unchanged. The
 * String argument is ignored.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import app.feedback.ToastManager
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.model.address.response.QueryAddressInfoParams

class SCRHomeAddressScreen4_2_2(
    private val homeAddress: HomeAddress,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val showChoiceSheetState: MutableState<Boolean>,
    private val showBottomSheetTypeState: MutableState<HomeAddressBottomSheetType>
):(String)->Unit{
    override fun invoke(value: String) {
        if(homeAddress.provinceField.isValid()){
            showChoiceSheetState.value = true
            // CITY makes SCRHomeAddressScreen4_1 write the pick into cityField and clear only the
            // barangay.
            showBottomSheetTypeState.value = HomeAddressBottomSheetType.CITY
            // The request keeps address_type "province" and passes the selected province's code as
            // address_code.
            queryAddressInfoViewModel.onQueryAddressInfo(
                QueryAddressInfoParams(
                    address_type = "province",
                    address_code = homeAddress.provinceField.code
                )
            )
        }else{
            ToastManager.showToastText("please select province first")
        }
    }
}
