/*
 * Renders an add-address form and drives it from the query state of AddressInfoViewModel. Each
 * picker tap sets a click flag and sends an address-info query; when a result of the matching type
 * comes back with that flag set, the screen calls the matching navigation callback. The submit
 * button checks the fields in a fixed order and, if one fails, scrolls to it using y positions
 * recorded during layout. If every check passes, it sends a barangay query, and the result of that
 * query fills the area field and finishes the submit. The form state lives in
 * AddressViewModel.editAddress, and both the form and this screen write to it.
 */
package ph.com.talribex.gomo.ui.sim.address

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.datetime.FileUtils
import app.feedback.ToastManager
import errorhandling.ErrorHandler
import ph.com.talribex.gomo.ui.account.address.EditAddressFormScreen
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoThreeButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.AddressInfoQueryType
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.gomo.R

/**
 * All callbacks default to no-ops and both view models default to the composition's viewModel()
 * instances, so the screen can be shown with no arguments, as the preview does.
 */
@Composable
fun AddAddressScreen(
    viewModel: AddressViewModel = viewModel(),
    addressInfoViewModel: AddressInfoViewModel = viewModel(),
    onSubmitClickListener: () -> Unit = {},
    onBackListener: () -> Unit = {},
    onProvinceClickListener: () -> Unit = {},
    onCityClickListener: () -> Unit = {},
    onBarangayClickListener: () -> Unit = {},
    onPrivacyClickListener: () -> Unit = {},
    ) {

    // The when block below branches on this state, so each new value emitted by the view model
    // recomposes the screen and runs the matching branch again.
    val addressInfoUiState by addressInfoViewModel.queryResultUiState.collectAsState()
    // These flags record that the user tapped a particular picker, so an AddressInfoResult that
    // arrives without a tap does not call any navigation callback.
    val provinceClickFlag = remember { mutableStateOf(false) }
    val cityClickFlag = remember { mutableStateOf(false) }
    val barangayClickFlag = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    GomoSurface(modifier = Modifier.fillMaxSize()) {
        when {
            // While a query runs, the loading screen is drawn, but the form further down is still
            // composed in every state.
            addressInfoUiState.isLoading -> LoadingScreen()
            addressInfoUiState is QueryResultUiState.NoInfo -> {
                // Clearing the flags first means a later result cannot trigger a picker callback
                // for this request that returned nothing.
                resetClickFlag(provinceClickFlag, cityClickFlag, barangayClickFlag)
                val info = addressInfoUiState as QueryResultUiState.NoInfo

                // An error goes to ErrorHandler, and only a result with no error and isEmpty set
                // shows the toast; the query state is then reset either way.
                info.error?.let {
                    ErrorHandler.handle(it)
                } ?: run {
                    if (info.isEmpty) {
                        ToastManager.showToastText("Oops, no data available")
                    }
                }
                addressInfoViewModel.onResetQueryAddressUiState()
            }
            addressInfoUiState is QueryResultUiState.AddressInfoResult -> {
                // Each query type has its own flag, and that flag is cleared whether or not its
                // callback ran, so one tap leads to at most one navigation; this branch does not
                // reset the query state.
                when ((addressInfoUiState as QueryResultUiState.AddressInfoResult).queryType) {
                    AddressInfoQueryType.PROVINCE -> {
                        if (provinceClickFlag.value) {
                            onProvinceClickListener()
                        }
                        provinceClickFlag.value = false

                    }
                    AddressInfoQueryType.CITY -> {
                        if (cityClickFlag.value) {
                            onCityClickListener()
                        }

                        cityClickFlag.value = false
                    }
                    AddressInfoQueryType.BARANGAY -> {
                        if (barangayClickFlag.value) {
                            onBarangayClickListener()
                        }
                        barangayClickFlag.value = false
                    }
                    else -> {}
                }

            }
            addressInfoUiState is QueryResultUiState.BarangayInfoResult -> {
                // Only the submit button sends this query. The area is taken from the first
                // returned entry, so a result whose first area is "North" sets areaField to
                // "North", and a null result or area sets it to an empty string.
                val result = (addressInfoUiState as QueryResultUiState.BarangayInfoResult).queryBarangayInfoResult
                viewModel.editAddress.value?.areaField = result?.get(0)?.area.orEmpty()
                addressInfoViewModel.onResetQueryAddressUiState()
                resetClickFlag(provinceClickFlag, cityClickFlag, barangayClickFlag)
                // The query state is reset and the flags are cleared before the submit callback,
                // so this branch does not fire again on the next recomposition with a stale
                // result.
                onSubmitClickListener()
            }
            else -> {
                // Any other state clears all three flags, so an old tap cannot carry over to a
                // later result.
                resetClickFlag(provinceClickFlag, cityClickFlag, barangayClickFlag)
            }
        }

        // This value is set to true during composition, by the deliverability check further down,
        // and set back to false only when the dialog is dismissed.
        var showBarangayNotDeliverable by remember { mutableStateOf(false) }
        // Keys are field names such as "Province", "City", "Barangay" and "Agreement". The form
        // reads the map to show errors, the picker taps clear their own entry, and checkAllField
        // writes failures into it on submit.
        val errorStateMap = remember {
            mutableStateMapOf<String, EnterError>()
        }

        val context = LocalContext.current

        // The dialog's first two buttons each open an external store page through
        // FileUtils.openUri; dismissing it only hides it.
        if (showBarangayNotDeliverable) GomoThreeButtonDialog(
            onDialogDismiss = { showBarangayNotDeliverable = false },
            onConfirmSelectFirstClick = { FileUtils.openUri(context, "https://shop-one.example/officialstore") },
            onConfirmSelectSecondClick = { FileUtils.openUri(context, "https://shop-two.example/officialstore") },
            title = stringResource(R.string.address_out_of_delivery_range),
            textSelectFirstButton = stringResource(R.string.dialog_shopee),
            textSelectSecondButton = stringResource(R.string.dialog_lazada),
        )

        // The map holds each field key's y offset inside the scrolling column. The form fills it
        // through scrollToPositionMap and the agreement row adds its own entry; submit then looks
        // up the failing key here.
        val map = remember { mutableStateMapOf<String, Float>() }

        val state = rememberScrollState()
        // This holds the agreement checkbox state; submit is blocked while it is false.
        val check = remember { mutableStateOf(false) }
        // This is a plain local, so it starts as "" on every recomposition. It carries the key of
        // the field to scroll to from the submit handler into its coroutine.
        var indexTag = ""

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            GoMoToolbar(title = "Add Address", onLeftIconClickListener = onBackListener)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(state),
                verticalArrangement = Arrangement.Top
            ) {

                Spacer(modifier = Modifier.height(15.dp))
                // This runs during composition: a barangay that is not deliverable is replaced
                // with an empty Barangay and the dialog is shown, so it cannot be submitted.
                viewModel.editAddress.value?.barangayField?.let {
                    if (!it.isDeliverable) {
                        viewModel.editAddress.value?.barangayField = Barangay("", "")
                        showBarangayNotDeliverable = true
                    }
                }
                EditAddressFormScreen(
                    address = viewModel.editAddress.value,
                    showEmail = true,
                    errorStateMap = errorStateMap,
                    scrollToPositionMap = map,
                    onProvinceClickListener = {
                        provinceClickFlag.value = true
                        addressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("province",null))
                        errorStateMap["Province"] = EnterError(false)
                        focusManager.clearFocus()
                    },
                    onCityClickListener = {
                        if (viewModel.editAddress.value?.provinceField?.isValid() == true) {
                            // The city picker only opens once a valid province is selected, and
                            // its query is sent with that province's code.
                            cityClickFlag.value = true
                            addressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("province",viewModel.editAddress.value?.provinceField?.code))
                            errorStateMap["City"] = EnterError(false)
                        } else {
                            ToastManager.showToastText("please select province first")
                        }
                        focusManager.clearFocus()
                    },
                    onBarangayClickListener = {
                        if (viewModel.editAddress.value?.cityField?.isValid() == true) {
                            // The barangay picker needs a valid city, and its query is sent with
                            // the city's code; otherwise only a toast appears.
                            barangayClickFlag.value = true
                            addressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("city",viewModel.editAddress.value?.cityField?.code))
                            errorStateMap["Barangay"] = EnterError(false)
                        } else {
                            ToastManager.showToastText("please select city first")
                        }
                        focusManager.clearFocus()
                    },
                )
                Spacer(modifier = Modifier.height(20.dp))

                // The row's position is recorded under "Agreement", so a submit with the box
                // unchecked can scroll back to it.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { map["Agreement"] = it.positionInParent().y }
                    , horizontalArrangement = Arrangement.Start) {

                    // Toggling the box sets or clears the agreement error at once, so the message
                    // under it updates without pressing submit.
                    GoMoCheckBox(check.value,
                        onCheckedChange = {
                            check.value = it
                            if (check.value) {
                                errorStateMap["Agreement"] = EnterError(false)
                            } else {
                                errorStateMap["Agreement"] = EnterError(true, "This is required")
                            }
                            focusManager.clearFocus() }
                    )
                    Spacer(modifier = Modifier.width(10.dp))

                    // Only the underlined policy text is covered by the "URL" annotation; the text
                    // before it and the final period are not.
                    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
                        append("I agree to the collection and use of the data that I have provided to Acme through the Acme App. I understand that the collection and use of this data, which may include personal information and sensitive personal information, shall be in accordance with the ")
                        // We attach this *URL* annotation to the following content
                        // until `pop()` is called
                        pushStringAnnotation(
                            tag = "URL", annotation = "PrivacyPolicy"
                        )
                        withStyle(
                            style = SpanStyle(
                                color = auxiliarySeafoam800,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append("Privacy Policy of Acme")
                        }

                        pop()
                        append(".")

                    }

                    // A tap looks up "URL" annotations at the tapped character offset, so only
                    // taps on the policy span call onPrivacyClickListener. Focus is cleared on any
                    // tap.
                    ClickableText(text = annotatedLinkString,
                        style = typography.body1.copy(lineHeight = 20.sp),
                        onClick = { offset ->
                            // We check if there is an *URL* annotation attached to the text
                            // at the clicked position
                            annotatedLinkString.getStringAnnotations(
                                tag = "URL", start = offset, end = offset
                            ).firstOrNull()?.let { annotation ->
                                when (annotation.item) {
                                    "PrivacyPolicy" -> onPrivacyClickListener()
                                }

                            }
                            focusManager.clearFocus()
                        })

                }
                Spacer(modifier = Modifier.height(10.dp))

                // There is no entry until the box is toggled or submit runs, so no message is
                // shown on first display.
                errorStateMap["Agreement"]?.let {
                    if (it.isError == true) {
                        Text(
                            text = "This is required",
                            modifier = Modifier.padding(start = 30.dp),
                            color = error,
                            style = typography.body2
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))


                // Focus is cleared first so that any field still being edited is not left with an
                // open keyboard while the checks run.
                GradientButton(text = "Use this address", height = GomoButtonHeight.MEDIUM, onClick = {
                    focusManager.clearFocus()
                    val data = viewModel.editAddress.value
                    val fieldValueMap: LinkedHashMap<String, FieldValue?> = linkedMapOf()
                    fieldValueMap["FirstName"] = FieldValue.StringValue(value = data?.firstNameField)
                    fieldValueMap["LastName"] = FieldValue.StringValue(value = data?.lastNameField)
                    if (!data?.unitNoField.isNullOrEmpty()) {
                        // Building and Village are added only when they are non-empty, so blank
                        // optional fields are never checked. Keys are inserted in display order.
                        fieldValueMap["Building"] = FieldValue.StringValue(value = viewModel.editAddress.value?.unitNoField)
                    }
                    fieldValueMap["Street"] = FieldValue.StringValue(value = viewModel.editAddress.value?.streetNameField)
                    if (!data?.villageField.isNullOrEmpty()) {
                        fieldValueMap["Village"] = FieldValue.StringValue(value = viewModel.editAddress.value?.villageField)
                    }
                    fieldValueMap["Province"] = FieldValue.ProvinceValue(viewModel.editAddress.value?.provinceField)
                    fieldValueMap["City"] = FieldValue.CityValue(viewModel.editAddress.value?.cityField)
                    fieldValueMap["Barangay"] = FieldValue.BarangayValue(viewModel.editAddress.value?.barangayField)
                    fieldValueMap["Email"] = FieldValue.StringValue(value = viewModel.editAddress.value?.emailField)
                    fieldValueMap["MobileNumber"] = FieldValue.StringValue(value = viewModel.editAddress.value?.mobileNumberField)

                    val index = checkAllField(fieldValueMap,errorStateMap)
                    if (index != null) {
                        indexTag = fieldValueMap.keys.toList()[index]
                    }
                    if (!check.value) {
                        // The agreement error is always set when the box is unchecked, but the
                        // agreement becomes the scroll target only when no field above it failed.
                        if (indexTag.isEmpty()) {
                            indexTag = "Agreement"
                        }
                        errorStateMap["Agreement"] = EnterError(true, "This is required")
                    }

                    when (indexTag.isNotEmpty()) {
                        true -> {
                            // The scroll target is the recorded y rounded to an Int, so 412.6f
                            // becomes 413. A key with no recorded position scrolls to 0, the top.
                            coroutineScope.launch {
                                val point = map[indexTag]?.roundToInt() ?: 0
                                state.animateScrollTo(point)
                                indexTag = ""
                            }
                        }
                        else -> {
                            // When every check passes, the selected barangay's code is queried.
                            // The BarangayInfoResult branch above then fills the area and calls
                            // onSubmitClickListener.
                            val data = viewModel.editAddress.value?.barangayField
                            addressInfoViewModel.onQueryAddressInfo(QueryAddressInfoParams("barangay",data?.code))
                        }
                    }

                })
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * This clears every picker flag, so no pending tap can trigger a navigation callback on a later
 * result.
 */
private fun resetClickFlag(provinceClickFlag: MutableState<Boolean>, cityClickFlag: MutableState<Boolean>, barangayClickFlag: MutableState<Boolean>) {
    provinceClickFlag.value = false
    cityClickFlag.value = false
    barangayClickFlag.value = false
}

/**
 * The preview uses the default view models and no-op callbacks.
 */
@Composable
@Preview
private fun PreviewAddAddressScreen() {
    GomoTheme {
        AddAddressScreen(
            onProvinceClickListener = {},
            onCityClickListener = {},
            onBarangayClickListener = {},
            onPrivacyClickListener = {},
        )
    }
}
