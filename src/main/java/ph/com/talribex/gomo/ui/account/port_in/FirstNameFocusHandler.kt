/*
 * Handles focus changes of the first-name field. Gaining focus clears its error entry. Losing
 * focus trims the text into the view model and, when the field holds text, rechecks it through
 * changeFieldState. Errors are keyed by the string FirstName in the shared errorStateMap, which
 * SubmitPortInFormAction also passes to checkAllField.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusState

import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel

class FirstNameFocusHandler(
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val firstNameDelegate: State<String?>,
    private val viewModel: FillApplicationInfoViewModel
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            errorStateMap["FirstName"] = EnterError(false)
        } else {
            // Example: "  Ana " is stored as "Ana". A null value skips the update, and a null or
            // empty value also skips changeFieldState below.
            firstNameDelegate.value?.trim()?.let { viewModel.updateFirstName(it) }
            if (firstNameDelegate.value?.isNotEmpty() == true) {
                changeFieldState(
                    fieldName = "FirstName",
                    fieldValue = FieldValue.StringValue(
                        firstNameDelegate.value
                    ),
                    errorStateMap = errorStateMap
                )
            }
        }
    }
}
