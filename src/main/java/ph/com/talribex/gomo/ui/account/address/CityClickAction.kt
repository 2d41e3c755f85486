/*
 * Opens city selection only once a valid province is chosen. It sets the click flag, asks the
 * address info view model to query entries under the chosen province's code, and clears the City
 * error. Without a valid province it shows a toast instead and leaves the flag and the error
 * untouched.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import app.feedback.ToastManager
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.model.address.response.QueryAddressInfoParams

internal class CityClickAction(
    private val viewModel: AddressViewModel,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val focusManager: FocusManager,
    private val cityClickFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null edit address or province field counts as not valid, because null == true is
        // false.
        if (viewModel.editAddress.value?.provinceField?.isValid() == true) {
            cityClickFlag.value = true
            queryAddressInfoViewModel.onQueryAddressInfo(
                QueryAddressInfoParams(
                    "province",
                    viewModel.editAddress.value?.provinceField?.code
                )
            )
            errorStateMap["City"] = EnterError(false)
        } else {
            ToastManager.showToastText("please select province first")
        }
        // Focus is cleared on both branches.
        focusManager.clearFocus()
    }
}
