/*
 * Renders the address picker bottom sheet and writes the user's pick into the shared HomeAddress.
 * The current value of showBottomSheetTypeState decides which level is listed, and the items come
 * from the view model's collected query state. A click writes the chosen name and code into the
 * matching field and clears every lower level. It then sets the sheet type back to NONE and closes
 * the sheet through scope and modalBottomSheetState.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.sim.address.AddressType
import ph.com.talribex.gomo.ui.sim.address.BottomAddressScreen
import ph.com.talribex.model.address.domin.AddressInfo
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City

class SCRHomeAddressScreen4_1(
    private val showBottomSheetTypeState: MutableState<HomeAddressBottomSheetType>,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val homeAddress: HomeAddress,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        val showBottomSheetType = showBottomSheetTypeState.value
        // CITY and BARANGAY map directly, and any other value, including PROVINCE and NONE, lists
        // provinces.
        val addressType = when(showBottomSheetType){
            HomeAddressBottomSheetType.CITY -> AddressType.CITY_TYPE
            HomeAddressBottomSheetType.BARANGAY -> AddressType.BARANGAY_TYPE
            else -> AddressType.PROVINCE_TYPE
        }
        // Only an AddressInfoResult state supplies items. Any other state, or a null result list,
        // shows an empty list.
        BottomAddressScreen(
            (queryAddressInfoViewModel.queryResultUiState.collectAsState().value as? QueryResultUiState.AddressInfoResult)?.queryAddressResult ?: emptyList(),
            type = addressType,
            onItemClicked = fun(addressInfo: AddressInfo){
                // Resets the query state on every pick, before any field is written.
                queryAddressInfoViewModel.onResetQueryAddressUiState()
                when(addressType){
                    AddressType.PROVINCE_TYPE -> {
                        homeAddress.provinceField = homeAddress.provinceField.copy(
                            name = addressInfo.name,
                            code = addressInfo.code
                        )
                        // A new province invalidates any city and barangay chosen under the old
                        // one, so both are replaced with an empty name and code.
                        homeAddress.cityField = City("", "")
                        homeAddress.barangayField = Barangay("", "")
                    }
                    AddressType.CITY_TYPE -> {
                        homeAddress.cityField = homeAddress.cityField.copy(
                            name = addressInfo.name,
                            code = addressInfo.code,
                        )
                        // Likewise, a new city clears only the barangay and leaves the province as
                        // it is.
                        homeAddress.barangayField = Barangay("", "")
                    }
                    else -> {
                        homeAddress.barangayField = homeAddress.barangayField.copy(
                            name = addressInfo.name,
                            code = addressInfo.code,
                        )
                        // A barangay pick also fills areaField, using an empty string when the
                        // item has no area.
                        homeAddress.areaField = addressInfo.area ?: ""
                    }
                }
                // NONE is set before closing, so a sheet shown again without a new type falls into
                // the province branch above.
                showBottomSheetTypeState.value = HomeAddressBottomSheetType.NONE
                scope.closeBottomSheet(modalBottomSheetState)
            }
        )
    }
}
