/*
 * Opens the choice sheet in barangay mode and queries with the selected city's code, but only when
 * the city field is valid. Otherwise a toast asks for a city and no state changes. The String
 * argument is ignored.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import app.feedback.ToastManager
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.model.address.response.QueryAddressInfoParams

class SCRHomeAddressScreen4_2_3(
    private val homeAddress: HomeAddress,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val showChoiceSheetState: MutableState<Boolean>,
    private val showBottomSheetTypeState: MutableState<HomeAddressBottomSheetType>
):(String)->Unit{
    override fun invoke(value: String) {
        if(homeAddress.cityField.isValid()){
            showChoiceSheetState.value = true
            // BARANGAY makes SCRHomeAddressScreen4_1 write the pick into barangayField and
            // areaField.
            showBottomSheetTypeState.value = HomeAddressBottomSheetType.BARANGAY
            // The request uses address_type "city" with the city's code, one level below the
            // province lookup in SCRHomeAddressScreen4_2_2.
            queryAddressInfoViewModel.onQueryAddressInfo(
                QueryAddressInfoParams(
                    address_type = "city",
                    address_code = homeAddress.cityField.code
                )
            )
        }else{
            ToastManager.showToastText("please select city first")
        }
    }
}
