/*
 * Runs when the port-in form is submitted. It drops focus, checks the USC, name, email, birthday
 * and gender values together, and then either scrolls to a failing field or passes a PortInSummary
 * from the view model to onSubmitClickListener. The failing field's key travels through the shared
 * scrollToIndex reference. The scroll offsets come from scrollToPositionMap, which the
 * RecordFirstNamePosition and RecordLastNamePosition callbacks feed.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import ph.com.talribex.model.porting.domain.PortInSummary

class SubmitPortInFormAction(
    private val focusManager: FocusManager,
    private val viewModel: FillApplicationInfoViewModel,
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val scrollToIndex: Ref.ObjectRef<String>,
    private val scope: CoroutineScope,
    private val onSubmitClickListener: (PortInSummary) -> Unit,
    private val uscDelegate: State<String?>,
    private val firstNameDelegate: State<String?>,
    private val lastNameDelegate: State<String?>,
    private val scrollState: ScrollState,
    private val scrollToPositionMap: SnapshotStateMap<String, Float>
) : () -> Unit {
    override fun invoke() {
        // Dropping focus fires the focused field's focus handler, which trims that field's text
        // into the view model.
        focusManager.clearFocus()
        // A linked map keeps insertion order, so an index returned by checkAllField can be turned
        // back into its key by position.
        val invalidFieldMap =
            linkedMapOf<String, FieldValue?>(
                "USC" to FieldValue.StringValue(
                    uscDelegate.value
                ),
                "FirstName" to FieldValue.StringValue(firstNameDelegate.value),
                "LastName" to FieldValue.StringValue(lastNameDelegate.value),
                "Email" to FieldValue.StringValue(viewModel.emailAddress.value),
                "Birthday" to FieldValue.DateValue(viewModel.birthday.value),
                "Gender" to FieldValue.GenderValue(viewModel.gender.value),
            )

        val index = checkAllField(invalidFieldMap, errorStateMap)
        if (index != null) {
            // Example: index 2 gives LastName. When checkAllField returns null, scrollToIndex is
            // not written and keeps whatever it already held, and the check below reads that
            // value.
            scrollToIndex.element = invalidFieldMap.keys.toList()[index]
        }

        // An invalid field is pending: scroll to it instead of submitting
        if (scrollToIndex.element.isNotEmpty()) {
            // The scroll runs inside scope, so invoke returns at once and the summary is not
            // generated or submitted.
            scope.launch {
                scrollToInvalidField(
                    scrollState = scrollState, scrollToPositionMap = scrollToPositionMap,
                    scrollToIndex = scrollToIndex,
                )
            }
            return
        }
        onSubmitClickListener(viewModel.generatePortInSummary())
    }
}
