/*
 * Renders the add and edit address form in Compose and drives it through two view models.
 * AddressInfoViewModel answers the province, city and barangay lookups, and AddressViewModel holds
 * the edited address along with the results of the add, update and remove calls. Tapping a
 * location field sets a click flag and starts a query; when the matching result arrives and the
 * flag is still set, the screen asks its host to show the list. Save first validates the fields
 * into a shared error map and scrolls to the topmost error using recorded positions; only when
 * every check passes does it start a barangay query, whose result fills the area and then finishes
 * the save. Every result state is handled during composition and then reset, so each reset call
 * keeps a toast, navigation or callback from firing again on the next recomposition.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import errorhandling.ErrorHandler
import androidx.compose.runtime.snapshots.SnapshotStateMap
import phone.normalizePhone
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.manager.BARANGAY_TYPE
import ph.com.talribex.gomo.ui.manager.CITY_TYPE
import ph.com.talribex.gomo.ui.manager.PROVINCE_TYPE
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import app.feedback.ToastManager
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.AddressInfoQueryType
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.sim.address.AddressType
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The status decides the title, whether the Delete button appears and, together with select mode,
 * whether the save-to-book box appears. onSaveSuccessClickListener receives true after a
 * successful add and false after a successful update.
 */
@Composable
fun EditAddressScreen(
    queryAddressInfoViewModel: AddressInfoViewModel = viewModel(),
    viewModel: AddressViewModel = viewModel(),
    status: AddressStatus = AddressStatus.ADD,
    requestToShowAddressList: (AddressType) -> Unit = {},
    onBackClickListener: () -> Unit = {},
    onSaveClickListener: () -> Unit = {},
    onDeleteClickListener: () -> Unit = {},
    onPrivacyClickListener: () -> Unit = {},
    onSaveSuccessClickListener: (Boolean) -> Unit = {},
) {
    // Reading this state makes the screen recompose whenever the lookup state changes, so the when
    // block below runs again on each new state.
    val addressInfoUiState = queryAddressInfoViewModel.queryResultUiState.collectAsState()

    // These three flags record which field tap started the current lookup, so a result opens a
    // list only when the user asked for that list.
    val provinceClickFlag = remember{ mutableStateOf(false) }
    val cityClickFlag = remember{ mutableStateOf(false) }
    val barangayClickFlag = remember{ mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Clears all three flags so that a later result does not open a list for a tap whose query has
    // already ended.
    fun resetClickFlag() {
        provinceClickFlag.value = false
        cityClickFlag.value = false
        barangayClickFlag.value = false
    }

    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        // The branches are tested in order, so a loading state shows the spinner whatever its
        // subtype is.
        when {
            addressInfoUiState.value.isLoading -> {
                LoadingScreen()
            }
            // No data came back: a carried error goes to ErrorHandler, otherwise an empty result
            // shows a toast. Then the state is reset; without the reset these side effects would
            // repeat on every recomposition.
            addressInfoUiState.value is QueryResultUiState.NoInfo -> {
                resetClickFlag()
                val error = (addressInfoUiState.value as QueryResultUiState.NoInfo).error
                if (error != null) {
                    ErrorHandler.handle(error)
                } else if ((addressInfoUiState.value as QueryResultUiState.NoInfo).isEmpty) {
                    ToastManager.showToastText("Oops, no data available")
                }
                queryAddressInfoViewModel.onResetQueryAddressUiState()
            }
            addressInfoUiState.value is QueryResultUiState.AddressInfoResult -> {
                // The query type picks which list to request, and the flag for that type is
                // cleared even when it was not set.
                when ((addressInfoUiState.value as QueryResultUiState.AddressInfoResult).queryType) {
                    AddressInfoQueryType.PROVINCE -> {
                        if (provinceClickFlag.value) {
                            requestToShowAddressList(AddressType.PROVINCE_TYPE)
                        }
                        provinceClickFlag.value = false
                    }
                    AddressInfoQueryType.CITY -> {
                        if (cityClickFlag.value) {
                            requestToShowAddressList(AddressType.CITY_TYPE)
                        }
                        cityClickFlag.value = false
                    }
                    AddressInfoQueryType.BARANGAY ->{
                        if (barangayClickFlag.value) {
                            requestToShowAddressList(AddressType.BARANGAY_TYPE)
                        }
                        barangayClickFlag.value = false
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // A barangay result finishes a save that passed validation; any other state that
                // lands in this else branch only clears the flags.
                if (addressInfoUiState.value is QueryResultUiState.BarangayInfoResult) {
                    val result = addressInfoUiState.value as QueryResultUiState.BarangayInfoResult
                    viewModel.editAddress.value?.apply {
                        // The area comes from the first barangay entry, and becomes an empty
                        // string when the list is null or empty.
                        areaField = result.queryBarangayInfoResult?.getOrNull(0)?.area ?: ""
                    }

                    // The temporary path applies only in select mode, when adding or editing a
                    // temporary address, and when save-to-book is not checked. For example, in
                    // select mode with ADD and the box unchecked, the address is stored as
                    // temporary and the screen goes back; with the box checked,
                    // onSaveClickListener runs instead.
                    val isEditingTemporary = status == AddressStatus.EDIT && viewModel.isEditingTemporaryAddress
                    if (viewModel.isInSelectMode &&
                        (status == AddressStatus.ADD || isEditingTemporary) &&
                        viewModel.isSaveToBookChecked.value != true) {
                        viewModel.updateTemporaryAddress(viewModel.editAddress2Part())
                        onBackClickListener()
                    } else {
                        onSaveClickListener()
                    }
                    // Resetting here ends the save flow, so the save or back action does not run a
                    // second time.
                    queryAddressInfoViewModel.onResetQueryAddressUiState()
                }
                resetClickFlag()
            }
        }

        // The update result shows a spinner over the form while loading. On error it hands the
        // error to ErrorHandler, and on success it reports false; either outcome is then reset so
        // it is handled once.
        val updateAddressResult = viewModel.updateAddressResult.observeAsState()
        if (updateAddressResult.value?.loading == true) {
            LoadingScreen()
        } else if (updateAddressResult.value?.error != null) {
            updateAddressResult.value?.error?.let { ErrorHandler.handle(it) }
            viewModel.resetUpdateAddressResult()
        } else if (updateAddressResult.value?.success == true) {
            onSaveSuccessClickListener(false)
            viewModel.resetUpdateAddressResult()
        }

        // Works like the update result, but a successful add reports true to
        // onSaveSuccessClickListener.
        val addAddressResult = viewModel.addAddressResult.observeAsState()
        if (addAddressResult.value?.loading == true) {
            LoadingScreen()
        } else if (addAddressResult.value?.error != null) {
            addAddressResult.value?.error?.let { ErrorHandler.handle(it) }
            viewModel.resetAddAddressResult()
        } else if (addAddressResult.value?.success == true) {
            onSaveSuccessClickListener(true)
            viewModel.resetAddAddressResult()
        }

        // A successful removal is reset before navigating back, so the success state is not seen
        // again if the screen recomposes.
        val removeAddressResult = viewModel.removeAddressResult.observeAsState()
        if (removeAddressResult.value?.loading == true) {
            LoadingScreen()
        } else if (removeAddressResult.value?.error != null) {
            removeAddressResult.value?.error?.let { ErrorHandler.handle(it) }
            viewModel.resetRemoveAddressResult()
        } else if (removeAddressResult.value?.success == true) {
            viewModel.resetRemoveAddressResult()
            onBackClickListener()
        }

        // Validation errors of the form fields, keyed by field
        val map = remember { mutableStateMapOf<String, EnterError>() }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Any status other than ADD is titled as an edit.
            val addressTitle = if (status == AddressStatus.ADD) "Add Address" else "Edit Address"
            GoMoToolbar(title = addressTitle, onLeftIconClickListener = onBackClickListener)
            val columnScrollState = rememberScrollState()
            // Vertical positions of the form fields, used to scroll to the first error
            val map2 = remember { mutableStateMapOf<String, Float>() }
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .verticalScroll(columnScrollState),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                // The form shares both maps, so the fields can write their own errors and
                // positions. Each location tap clears focus, drops that field's error, sets its
                // flag and queries the level below the parent: the city list uses the province
                // type with the chosen province's code, and the barangay list uses the city type
                // with the city's code. The code is null when no parent has been picked.
                EditAddressFormScreen(
                    address = viewModel.editAddress.value,
                    errorStateMap = map,
                    scrollToPositionMap = map2,
                    onProvinceClickListener = {
                        focusManager.clearFocus()
                        map.remove("Province")
                        provinceClickFlag.value = true
                        queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams(PROVINCE_TYPE))
                    },
                    onCityClickListener = {
                        focusManager.clearFocus()
                        map.remove("City")
                        cityClickFlag.value = true
                        queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams(PROVINCE_TYPE, viewModel.editAddress.value?.provinceField?.code))
                    },
                    onBarangayClickListener = {
                        focusManager.clearFocus()
                        map.remove("Barangay")
                        barangayClickFlag.value = true
                        queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams(CITY_TYPE, viewModel.editAddress.value?.cityField?.code))
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Observing the LiveData lets the checkbox, and the default-address box that
                // depends on it, update when updateSaveToBookChecked changes it.
                val isSaveToBookChecked = viewModel.isSaveToBookChecked.observeAsState()
                // Save-to-book is offered only in select mode, and only when adding or when
                // editing the temporary address.
                val showSaveToBook = viewModel.isInSelectMode &&
                    (viewModel.isEditingTemporaryAddress || status == AddressStatus.ADD)
                if (showSaveToBook) {
                    Row (
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        GoMoCheckBox(
                            checked = isSaveToBookChecked.value == true,
                            onCheckedChange = {viewModel.updateSaveToBookChecked(it)}
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            "Save to address book",
                            style = typography.body1
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // When the loaded address book has no entries, the new address is forced to be the
                // default; this runs on every composition that sees the empty map.
                val addressData = viewModel.getAddressResult.value
                if (addressData?.addressMap?.isEmpty() == true) {
                    viewModel.setDefaultAddress(true)
                }

                Row (
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val isDefaultAddress = viewModel.setDefaultAddress.observeAsState()
                    // While save-to-book is shown, the default box is enabled only when that box
                    // is checked; otherwise it is always enabled.
                    val defaultAddressEnabled = if (showSaveToBook) isSaveToBookChecked.value == true else true
                    GoMoCheckBox(
                        checked = isDefaultAddress.value == true,
                        onCheckedChange = {
                            focusManager.clearFocus()
                            viewModel.setDefaultAddress(it)
                        },
                        enabled = defaultAddressEnabled
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        "Set as default address",
                        style = typography.body1
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // The agreement state lives in this composition rather than in the view model, so
                // it starts unchecked each time the screen enters composition.
                val checked = remember { mutableStateOf(false) }
                // Stores this row's y position under "Agreement" so that Save can scroll to the
                // agreement when it is the first error.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { map2["Agreement"] = it.positionInParent().y }
                ){
                    GoMoCheckBox(
                        checked = checked.value,
                        onCheckedChange = {
                            focusManager.clearFocus()
                            checked.value = it
                            if (it) {
                                // Checking the box clears the required error at once. Unchecking
                                // does not add the error back; only Save does.
                                map.remove("Agreement")
                            }
                        },
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Only the linked phrase carries the "URL" annotation, which the click handler
                    // below looks up by offset.
                    val annotatedString = buildAnnotatedString {
                        append("I agree to the collection and use of the data that I have provided to Nova through the Nova App. " +
                                "I understand that the collection and use of this data, which may include personal information and sensitive personal " +
                                "information, shall be in accordance with the ")
                        pushStringAnnotation(tag = "URL", annotation = "PrivacyPolicy")
                        val styleIndex = pushStyle(
                            style = SpanStyle(
                                color = auxiliarySeafoam800,
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                        // The finally block pops the style even if append throws, keeping the
                        // builder's style stack balanced.
                        try {
                            append("Privacy Policy of Nova")
                        } finally {
                            pop(styleIndex)
                        }
                        // This pop closes the annotation, so the trailing period falls outside the
                        // clickable range.
                        pop()
                        append(".")
                    }

                    val tempTextStyle = typography.body1.copy(lineHeight = 20.sp)

                    // Only a tap whose offset lies inside the annotated range calls
                    // onPrivacyClickListener; taps elsewhere in the text do nothing and do not
                    // toggle the checkbox.
                    ClickableText(
                        text = annotatedString,
                        style = tempTextStyle,
                        onClick = { offset ->
                            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                                .firstOrNull()?.let { onPrivacyClickListener() }
                        }
                    )

                }
                // The message appears while the agreement entry is marked as an error, and goes
                // away once the box is checked.
                val agreementVerification = map["Agreement"]
                if (agreementVerification?.isError == true) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "This is required",
                        modifier = Modifier.padding(start = 30.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        color = error,
                        style = typography.body2,
                    )
                }

                Spacer(modifier = Modifier.height(52.dp))

                // Holds the key of the topmost invalid field found by the last Save tap, or an
                // empty string when every check passed.
                var firstErrorField = ""
                // Save runs the field checks, then picks the failing entry with the smallest
                // recorded y position; a field with no recorded position sorts last because of
                // Float.MAX_VALUE. For example, errors on City at 400 and Agreement at 900 pick
                // City and scroll to 400. With no errors, Save queries the barangay by code, and
                // the BarangayInfoResult branch above completes the save.
                GradientButton(
                    text = "Save",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        focusManager.clearFocus()
                        firstErrorField = ""
                        viewModel.checkAddressFields(map, checked.value)
                        firstErrorField = map.entries.filter { it.value.isError }
                            .minByOrNull { map2[it.key] ?: Float.MAX_VALUE }?.key ?: ""
                        if (firstErrorField.isNotEmpty()) {
                            // Bring the first invalid field into view
                            scope.launch {
                                // The stored y is taken as the scroll offset, and 0 (the top) is
                                // used when no position was recorded for the key.
                                columnScrollState.animateScrollTo(map2[firstErrorField]?.toInt() ?: 0)
                            }
                        } else {
                            queryAddressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams(BARANGAY_TYPE, viewModel.editAddress.value?.barangayField?.code))
                        }
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The dialog is shown only after a Delete tap on a saved address; dismissing it
                // just hides it.
                var showDialog = remember { mutableStateOf(false) }
                if (showDialog.value) {
                    GomoTwoButtonDialog(
                        onDialogDismiss = { showDialog.value = false },
                        onConfirmClick = { onDeleteClickListener() },
                        textMessage = "Are you sure you want to delete this address?",
                        textTopButton = "Confirm"
                    )
                }

                // Delete appears only when editing. A temporary address is cleared locally and the
                // screen goes back with no dialog, while a saved address first needs confirmation
                // before onDeleteClickListener runs.
                if (status == AddressStatus.EDIT) {
                    FilledDarkButton(
                        text = "Delete",
                        height = GomoButtonHeight.MEDIUM,
                        onClick = {
                            if (viewModel.isEditingTemporaryAddress) {
                                viewModel.updateTemporaryAddress(null)
                                onBackClickListener()
                            } else {
                                showDialog.value = true
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * Save's check of the form (the order of the form's EditAddressSubmitLambda): the fields into [errorStateMap] by
 * checkAllField (building and village only when filled, the number normalised), then the agreement.
 */
private fun AddressViewModel.checkAddressFields(errorStateMap: SnapshotStateMap<String, EnterError>, agreed: Boolean) {
    val address = editAddress.value
    // A linked map keeps insertion order, so checkAllField sees the fields in form order. A null
    // address still adds entries that wrap null values, so the required fields are checked as
    // empty.
    val fields = linkedMapOf<String, FieldValue?>(
        "FirstName" to FieldValue.StringValue(address?.firstNameField),
        "LastName" to FieldValue.StringValue(address?.lastNameField)
    )
    if (address?.unitNoField?.isNotEmpty() == true) fields["Building"] = FieldValue.StringValue(address.unitNoField)
    fields["Street"] = FieldValue.StringValue(address?.streetNameField)
    if (address?.villageField?.isNotEmpty() == true) fields["Village"] = FieldValue.StringValue(address.villageField)
    fields["Province"] = FieldValue.ProvinceValue(address?.provinceField)
    fields["City"] = FieldValue.CityValue(address?.cityField)
    fields["Barangay"] = FieldValue.BarangayValue(address?.barangayField)
    // The number is checked in its normalised form; the result is used only for the check, and
    // mobileNumberField itself is not reassigned here.
    fields["MobileNumber"] = FieldValue.StringValue(address?.mobileNumberField?.normalizePhone())
    checkAllField(fields, errorStateMap)
    // The agreement error is added after the field checks; an existing Agreement entry is not
    // removed here when agreed, because the checkbox callback does that.
    if (!agreed) errorStateMap["Agreement"] = EnterError(true, "This is required")
}

/**
 * The preview uses the default view models and the ADD status, so it shows the add form with no
 * save-to-book row.
 */
@Preview
@Composable
private fun PreviewEditAddressScreen() {
    GomoTheme {
        EditAddressScreen()
    }
}
