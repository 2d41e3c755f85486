/*
 * Validates the edit-address form when invoked, then either scrolls to the first entry that failed
 * or starts a barangay address query. It clears focus, builds an ordered map of field values from
 * the view model's editAddress, and passes it with errorStateMap to checkAllField, which records
 * errors there. The key to scroll to is kept in scrollToIndex, a reference shared with the caller.
 * The agreement checkbox is checked after the fields and adds its own error entry.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import phone.normalizePhone
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.model.address.response.QueryAddressInfoParams

private class EditAddressSubmitLambda(
    private val focusManager: FocusManager,
    private val viewModel: AddressViewModel,
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val scrollToIndex: Ref.ObjectRef<String>,
    private val scope: CoroutineScope,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val checkedDelegate: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val scrollToPositionMap: SnapshotStateMap<String, Float>
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()

        // linkedMapOf keeps insertion order, and checkAllField returns an index into these keys,
        // so the order of entries sets which field counts as first.
        val map = linkedMapOf<String, FieldValue?>()
        map["FirstName"] = FieldValue.StringValue(viewModel.editAddress.value?.firstNameField)
        map["LastName"] = FieldValue.StringValue(viewModel.editAddress.value?.lastNameField)
        // Building and Village are added only when non-empty, so blank values for these fields are
        // never passed to checkAllField and do not take up an index.
        if (viewModel.editAddress.value?.unitNoField?.isNotEmpty() == true) {
            map["Building"] = FieldValue.StringValue(viewModel.editAddress.value?.unitNoField)
        }
        map["Street"] = FieldValue.StringValue(viewModel.editAddress.value?.streetNameField)
        if (viewModel.editAddress.value?.villageField?.isNotEmpty() == true) {
            map["Village"] = FieldValue.StringValue(viewModel.editAddress.value?.villageField)
        }
        map["Province"] = FieldValue.ProvinceValue(viewModel.editAddress.value?.provinceField)
        map["City"] = FieldValue.CityValue(viewModel.editAddress.value?.cityField)
        map["Barangay"] = FieldValue.BarangayValue(viewModel.editAddress.value?.barangayField)
        // The number is normalized before validation, and a null field is wrapped as a StringValue
        // holding null.
        map["MobileNumber"] = FieldValue.StringValue(
            viewModel.editAddress.value?.mobileNumberField?.let {
                it.normalizePhone()
            }
        )

        // A non-null result indexes into the map's keys. For example, with Building and Village
        // both empty the keys run FirstName, LastName, Street, Province, City, so index 4 gives
        // City.
        checkAllField(map, errorStateMap)?.let {
            scrollToIndex.element = map.keys.toList()[it]
        }
        // An unchecked agreement always records an error, but it becomes the scroll target only
        // when no key has been set yet.
        if (!checkedDelegate.value) {
            if (scrollToIndex.element.isEmpty()) {
                scrollToIndex.element = "Agreement"
            }
            errorStateMap["Agreement"] = EnterError(true, "This is required")
        }

        // A non-empty key means some check failed, so the form scrolls to that field instead of
        // being submitted.
        if (scrollToIndex.element.isNotEmpty()) {
            // Scroll to the first field that failed validation
            scope.launch {
                // A key with no recorded position in scrollToPositionMap means no scroll happens.
                scrollToPositionMap[scrollToIndex.element]?.let {
                    scrollState.animateScrollTo(it.toInt())
                }
            }
        } else {
            // barangayCode is null when no barangay is selected.
            val barangayCode = viewModel.editAddress.value?.barangayField?.code
            queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("barangay", barangayCode))
        }
    }
}
