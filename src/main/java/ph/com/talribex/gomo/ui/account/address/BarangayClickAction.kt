/*
 * Opens barangay selection only once a valid city is chosen. It sets the click flag, asks the
 * address info view model to query entries under the chosen city's code, and clears the Barangay
 * error. Without a valid city it shows a toast instead and leaves the flag and the error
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

internal class BarangayClickAction(
    private val viewModel: AddressViewModel,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val focusManager: FocusManager,
    private val barangayClickFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null edit address or city field counts as not valid, because null == true is false.
        if (viewModel.editAddress.value?.cityField?.isValid() == true) {
            barangayClickFlag.value = true
            queryAddressInfoViewModel.onQueryAddressInfo(
                QueryAddressInfoParams(
                    "city",
                    viewModel.editAddress.value?.cityField?.code
                )
            )
            errorStateMap["Barangay"] = EnterError(false)
        } else {
            ToastManager.showToastText("please select city first")
        }
        // Focus is cleared on both branches.
        focusManager.clearFocus()
    }
}
