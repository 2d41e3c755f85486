/*
 * Serves as the gender field's click callback: runs the supplied listener, writes
 * EnterError(false) under the "Gender" key of the shared error map, then clears focus.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager

import ph.com.talribex.gomo.ui.sim.address.EnterError

class GenderClickHandler(
    val onGenderClickListener: () -> Unit,
    val errorStateMap: SnapshotStateMap<String, EnterError>,
    val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        onGenderClickListener()
        errorStateMap["Gender"] = EnterError(false)
        focusManager.clearFocus()
    }
}
