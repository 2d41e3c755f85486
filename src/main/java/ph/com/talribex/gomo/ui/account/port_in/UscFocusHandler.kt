/*
 * Handles focus changes of the USC field from a plain focused flag rather than a FocusState.
 * Gaining focus clears the USC error entry. Losing focus trims the text into the view model and,
 * unless the text is null or empty, rechecks it with changeFieldState under the key USC in the
 * shared errorStateMap.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel

class UscFocusHandler(
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val uscDelegate: State<String?>,
    private val viewModel: FillApplicationInfoViewModel,
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) {
            errorStateMap["USC"] = EnterError(false)
            return
        } else {
            // Example: " 123 " is stored as "123". A null value skips both the update and the
            // recheck.
            uscDelegate.value?.trim()?.let { viewModel.updateUsc(it) }
            if (uscDelegate.value?.isNotEmpty() == true) {
                changeFieldState(
                    fieldName = "USC",
                    fieldValue = FieldValue.StringValue(uscDelegate.value),
                    errorStateMap = errorStateMap
                )
            }
        }
    }
}
