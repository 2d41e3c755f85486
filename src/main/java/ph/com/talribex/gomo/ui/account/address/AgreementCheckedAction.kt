/*
 * Handles a change to the agreement checkbox by storing the new value and then updating the
 * "Agreement" entry in the error map.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import ph.com.talribex.gomo.ui.sim.address.EnterError

internal class AgreementCheckedAction(
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val focusManager: FocusManager,
    private val checked: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        checked.value = boolean
        // Unchecked stores a required-field error, and checked stores a no-error entry.
        val enterError = if (checked.value) EnterError(false) else
            EnterError(true, "This is required")
        errorStateMap["Agreement"] = enterError
        // Focus is cleared after every toggle, whatever its value.
        focusManager.clearFocus()
    }
}
