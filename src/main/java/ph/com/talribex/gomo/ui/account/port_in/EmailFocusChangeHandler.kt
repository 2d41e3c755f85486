/*
 * Responds to focus changes on the email field by reading the current address from the shared
 * State and writing the field's entry under the "Email" key of the shared error map.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.sim.address.EnterError

class EmailFocusChangeHandler(
    val errorStateMap: SnapshotStateMap<String, EnterError>,
    val emailAddress: State<String>
) : (Boolean) -> Unit {
    // Clears the error while focused; validates a non-empty address once focus is lost.
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            errorStateMap["Email"] =
                EnterError(false)
        } else {
            // Losing focus with an empty address does nothing, so any earlier "Email" entry stays
            // as it was.
            if ((emailAddress.value.isNotEmpty()) == true) {
                changeFieldState(
                    "Email",
                    FieldValue.StringValue(emailAddress.value),
                    errorStateMap
                )
            }
        }
    }
}
