/*
 * Opens province selection on every click. It sets the click flag, queries address info at the
 * "province" level with a null code, clears the Province error and then clears focus. Unlike the
 * city and barangay actions, it requires no earlier selection.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.model.address.response.QueryAddressInfoParams

internal class ProvinceClickAction(
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val focusManager: FocusManager,
    private val provinceClickFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        provinceClickFlag.value = true
        queryAddressInfoViewModel.onQueryAddressInfo(
            QueryAddressInfoParams(
                "province",
                null
            )
        )
        errorStateMap["Province"] = EnterError(false)
        focusManager.clearFocus()
    }
}
