/*
 * Renders a home-address form with three text fields and three picker fields (Province, City,
 * Barangay), checks them before navigating, and hosts a modal bottom sheet for address choices.
 * SCRHomeAddressScreen collects the view model's query state: while loading it shows a spinner, a
 * NoInfo state reports its error or an empty-data toast, and an AddressInfoResult opens the sheet
 * only when showChoiceSheet has been set. ContentView keeps per-field error state and measured y
 * positions in two state maps keyed by the same field-name strings. Its handleNextButtonClick
 * builds an ordered map of current values, runs checkAllField, and either scrolls to the first
 * failing field or calls the callback it was given. getDisplayAddressList reads the current result
 * list, falling back to an empty list.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.components.ClickToShowBottomText
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.model.address.domin.AddressInfo
import errorhandling.ErrorHandler
import androidx.compose.ui.text.AnnotatedString
import app.feedback.ToastManager
import kotlin.math.roundToInt

/**
 * Field values are read from and written straight to homeAddress, while error flags and positions
 * live only in this composable. The three picker fields do not edit homeAddress here; they only
 * pass the current name to their callbacks. Every callback defaults to a no-op.
 */
@Composable
fun ContentView(
    homeAddress: HomeAddress,
    showGotoReview: Boolean = false,
    onNextClickListener: () -> Unit = {},
    onPreviousClickListener: () -> Unit = {},
    onGotoReviewClickListener: () -> Unit = {},
    onProvinceClickListener: (String) -> Unit = {},
    onCityClickListener: (String) -> Unit = {},
    onBarangayClickListener: (String) -> Unit = {},
    ) {
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Holds error state per field name ("Building", "Street", "Village", "Province", "City",
    // "Barangay"). These keys must match the keys used in handleNextButtonClick and
    // fieldLocations. A field with no entry is drawn without an error and with an empty or null
    // message.
    val fieldAttrs = remember {
        mutableStateMapOf<String, EnterError>()
    }
    // Holds each field's y offset in pixels relative to the scrolling column.
    // handleNextButtonClick uses these offsets as scroll targets, so a field that has not been
    // positioned yet has no entry.
    val fieldLocations = remember {
        mutableStateMapOf<String, Float>()
    }
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Only this inner column scrolls, and the measured field positions are taken inside it, so
        // they can be passed to animateScrollTo as they are.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = "All fields with * are required.",
                style = typography.body2.copy(color = auxiliaryYellow800, lineHeight = 15.sp),
                modifier = Modifier.padding(horizontal = 20.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            GoMoTextField(
                value = homeAddress.buildingNoField,
                onValueChange = {
                    homeAddress.buildingNoField = it
                },
                label = "Unit No. / House No. / Building Name*",
                singleLine = true,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned {
                        // Remember where the field sits so a failed check can scroll back to it
                        fieldLocations["Building"] = it.positionInParent().y
                    }
                    .onFocusChanged {
                        // Focusing a field clears its error. Losing focus trims the text and
                        // checks it only when it is non-empty. Tabbing past an empty required
                        // field therefore shows no error until the Next check runs.
                        if (it.isFocused) {
                            fieldAttrs["Building"] = EnterError(false)
                        } else {
                            // The trimmed text is written back, so "  12B " is stored as "12B"
                            // before it is checked and before any later Next check reads it.
                            homeAddress.buildingNoField = homeAddress.buildingNoField.trim()
                            if(homeAddress.buildingNoField.isNotEmpty()){
                                changeFieldState(
                                    fieldName = "Building",
                                    fieldValue = FieldValue.StringValue(homeAddress.buildingNoField),
                                    errorStateMap = fieldAttrs
                                )
                            }
                        }
                    },
                specialInput = listOf('\n'),
                isError = fieldAttrs["Building"]?.isError ?: false,
                errorMessage = fieldAttrs["Building"]?.errorMessage ?: "",
                errorMessageModifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            GoMoTextField(
                value = homeAddress.streetNameField,
                onValueChange = {
                    homeAddress.streetNameField = it
                },
                label = "Street*",
                singleLine = true,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned {
                        fieldLocations["Street"] = it.positionInParent().y
                    }
                    .onFocusChanged {
                        // Follows the same rule as the Building field: clear the error on focus,
                        // then trim and check non-empty text on blur.
                        if (it.isFocused) {
                            fieldAttrs["Street"] = EnterError(false)
                        } else {
                            homeAddress.streetNameField = homeAddress.streetNameField.trim()
                            if(homeAddress.streetNameField.isNotEmpty()){
                                changeFieldState(
                                    fieldName = "Street",
                                    fieldValue = FieldValue.StringValue(homeAddress.streetNameField),
                                    errorStateMap = fieldAttrs
                                )
                            }
                        }
                    },
                specialInput = listOf('\n'),
                isError = fieldAttrs["Street"]?.isError ?: false,
                errorMessage = fieldAttrs["Street"]?.errorMessage ?: "",
                errorMessageModifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            GoMoTextField(
                value = homeAddress.villageField,
                onValueChange = {
                    homeAddress.villageField = it
                },
                label = "Village / Subdivision",
                singleLine = true,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned {
                        fieldLocations["Village"] = it.positionInParent().y
                    }
                    .onFocusChanged {
                        if (it.isFocused) {
                            fieldAttrs["Village"] = EnterError(false)
                        } else {
                            homeAddress.villageField = homeAddress.villageField.trim()
                            // Village is optional. An empty value is skipped both here and in
                            // handleNextButtonClick, where Village is only added to the map when
                            // non-empty.
                            if(homeAddress.villageField.isNotEmpty()) {
                                changeFieldState(
                                    fieldName = "Village",
                                    fieldValue = FieldValue.StringValue(homeAddress.villageField),
                                    errorStateMap = fieldAttrs
                                )
                            }
                        }
                    },
                specialInput = listOf('\n'),
                isError = fieldAttrs["Village"]?.isError ?: false,
                errorMessage = fieldAttrs["Village"]?.errorMessage ?: "",
                errorMessageModifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The picker fields record their position like the text fields. A click passes the
            // currently shown name, which may be empty, to the callback. It then clears any stale
            // error and clears focus, so a text field that still has focus runs its blur trim and
            // check.
            ClickToShowBottomText(
                label = "Province*",
                text = homeAddress.provinceField.name,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned {
                        fieldLocations["Province"] = it.positionInParent().y
                    },
                onClickListener = {

                    onProvinceClickListener(homeAddress.provinceField.name)

                    fieldAttrs["Province"] = EnterError(false)
                    focusManager.clearFocus()
                },
                isError = fieldAttrs["Province"]?.isError ?: false,
                errorMessage = fieldAttrs["Province"]?.errorMessage,
                errorMessageModifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            ClickToShowBottomText(
                label = "City*",
                text = homeAddress.cityField.name,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned {
                        fieldLocations["City"] = it.positionInParent().y
                    },
                onClickListener = {

                    onCityClickListener(homeAddress.cityField.name)

                    fieldAttrs["City"] = EnterError(false)
                    focusManager.clearFocus()
                },
                isError = fieldAttrs["City"]?.isError ?: false,
                errorMessage = fieldAttrs["City"]?.errorMessage,
                errorMessageModifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            ClickToShowBottomText(
                label = "Barangay*",
                text = homeAddress.barangayField.name,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned {
                        fieldLocations["Barangay"] = it.positionInParent().y
                    },
                onClickListener = {

                    onBarangayClickListener(homeAddress.barangayField.name)

                    fieldAttrs["Barangay"] = EnterError(false)
                    focusManager.clearFocus()
                },
                isError = fieldAttrs["Barangay"]?.isError ?: false,
                errorMessage = fieldAttrs["Barangay"]?.errorMessage,
                errorMessageModifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(40.dp))


            var showNameContainsProfanityError by remember {
                mutableStateOf(false)
            }

            // The dialog stays open until it is dismissed, and dismissing it resets the flag.
            if (showNameContainsProfanityError) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        showNameContainsProfanityError = false
                    },
                    title = stringResource(R.string.gomo_invalid_characters),
                    textRemind = AnnotatedString(stringResource(R.string.prompt_alter_to_valid_data))
                )
            }

            // Holds the key of the field to scroll to, where an empty string means none. It is a
            // plain local and is recreated on every recomposition. The scroll coroutine resets it
            // to "" after scrolling.
            var scrollToIndex = ""

            // Validates all fields; scrolls to the first invalid one, otherwise runs onClick
            fun handleNextButtonClick(onClick: () -> Unit = {}) {
                // Clears focus first, so that no text field remains focused while the values are
                // read and checked.
                focusManager.clearFocus()
                // linkedMapOf keeps insertion order, which matches the on-screen order. A numeric
                // result from checkAllField can then be mapped back to a key with keys.toList().
                // For example, with Village empty the keys are [Building, Street, Province, City,
                // Barangay], so index 2 becomes "Province". With Village filled the same index
                // would be "Village".
                val checkFieldAttributes = linkedMapOf<String, FieldValue?>()
                checkFieldAttributes["Building"] = FieldValue.StringValue(homeAddress.buildingNoField)
                checkFieldAttributes["Street"] = FieldValue.StringValue(homeAddress.streetNameField)
                if (homeAddress.villageField.isNotEmpty()) {
                    checkFieldAttributes["Village"] =
                        FieldValue.StringValue(homeAddress.villageField)
                }
                checkFieldAttributes["Province"] = FieldValue.StringValue(homeAddress.provinceField.name)
                checkFieldAttributes["City"] = FieldValue.StringValue(homeAddress.cityField.name)
                checkFieldAttributes["Barangay"] = FieldValue.StringValue(homeAddress.barangayField.name)

                // fieldAttrs is passed along with the values. A non-null result is treated as the
                // position of the first failing entry in checkFieldAttributes, and null means
                // nothing failed.
                val firstFieldIndex= checkAllField(
                    checkFieldAttributes,
                    fieldAttrs
                )
                if (firstFieldIndex != null) {
                    scrollToIndex = checkFieldAttributes.keys.toList()[firstFieldIndex]
                }
                if (scrollToIndex.isNotEmpty()) {
                    // The scroll runs in a coroutine because animateScrollTo suspends. A field
                    // with no recorded position falls back to 0, which is the top of the column.
                    // The early return means onClick is never called while any field fails.
                    scope.launch {
                        val scrollTo =
                            fieldLocations[scrollToIndex]?.roundToInt() ?: 0
                        scrollState.animateScrollTo(scrollTo)
                        scrollToIndex = ""
                    }
                    return
                }

                onClick()
            }

            Spacer(modifier = Modifier.weight(1f))

            // In review mode two buttons are shown, "Go to review" and "Next", each with its own
            // callback. Otherwise only "Next" is shown. Every path goes through the same field
            // check.
            if(showGotoReview){
                GradientButton(
                    text = stringResource(R.string.go_to_review_button_text),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        handleNextButtonClick(onGotoReviewClickListener)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                )

                Spacer(modifier = Modifier.height(15.dp))

                FilledDarkButton(
                    text = "Next",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        handleNextButtonClick(onNextClickListener)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                )
            }else{
                GradientButton(
                    text = "Next",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        handleNextButtonClick(onNextClickListener)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            FilledDarkButton(
                text = "Previous",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    if (showGotoReview) {
                        // In review mode, going back is also blocked until every field passes.
                        // Otherwise Previous navigates with no check at all.
                        handleNextButtonClick(onPreviousClickListener)
                    } else {
                        onPreviousClickListener()
                    }

                },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
            )

            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * The sheet starts hidden, and skipHalfExpanded makes show() open it straight to full height.
 * showChoiceSheet acts as a one-shot request to open the sheet when an AddressInfoResult is
 * present. showBottomSheetType is passed to both the sheet content and the main content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SCRHomeAddressScreen(
    queryAddressInfoViewModel: AddressInfoViewModel = viewModel(),
    homeAddress: HomeAddress,
    showGotoReview: Boolean = false,
    onNextClickListener: () -> Unit = {},
    onPreviousClickListener: () -> Unit = {},
    onGotoReviewClickListener: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val showChoiceSheet = remember {
        mutableStateOf(false)
    }
    val showBottomSheetType = remember {
        mutableStateOf(HomeAddressBottomSheetType.NONE)
    }
    GomoSurface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Collects the view model state so each change recomposes the branches below. While
        // loading, showBottomSheetType is left unchanged.
        val value by queryAddressInfoViewModel.queryResultUiState.collectAsState()
        if (value.isLoading) {
            LoadingScreen()
        } else if (value is QueryResultUiState.NoInfo) {
            // On NoInfo, and on any state that is neither loading nor a result,
            // showBottomSheetType is reset to NONE during composition.
            showBottomSheetType.value = HomeAddressBottomSheetType.NONE
            val error = (value as QueryResultUiState.NoInfo).error
            val isEmpty = (value as QueryResultUiState.NoInfo).isEmpty
            // The effect is keyed on the state value, so the error handler or toast fires once per
            // distinct NoInfo state rather than on every recomposition. The error takes priority,
            // and the toast shows only when there is no error and isEmpty is true.
            LaunchedEffect(value) {
                if (error != null) {
                    ErrorHandler.handle(error)
                } else if (isEmpty) {
                    ToastManager.showToastText("Oops, no data available")
                }
            }
        } else if (value is QueryResultUiState.AddressInfoResult) {
            // This runs on every recomposition while a result is present. showBottomSheet only
            // acts when showChoiceSheet is true and then resets it, so the sheet is opened once
            // per request.
            showBottomSheet(scope, showChoiceSheet, sheetState)
        } else {
            showBottomSheetType.value = HomeAddressBottomSheetType.NONE
        }
        // Both builder functions return composable lambdas that are invoked at once with the
        // trailing (). The sheet and the main content share the same state objects created above.
        ModalBottomSheetLayout(
            sheetContent = {
                SCRHomeAddressScreen4_1(showBottomSheetType, queryAddressInfoViewModel, homeAddress, scope, sheetState)()
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            content = {
                SCRHomeAddressScreenContentLambda(
                    homeAddress, showGotoReview, onNextClickListener, onPreviousClickListener, onGotoReviewClickListener,
                    queryAddressInfoViewModel, showChoiceSheet, showBottomSheetType
                )()
            }
        )
    }
}

@Preview
@Composable
private fun PreviewSCRPersonalInfoScreen() {
    // The preview body is empty, so it renders only the theme wrapper.
    GomoTheme {

    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun showBottomSheet(scope: CoroutineScope, showChoiceSheet: MutableState<Boolean>, sheetState: ModalBottomSheetState) {
    if (showChoiceSheet.value) {
        scope.launch {
            if (!sheetState.isVisible) sheetState.show()
        }
        showChoiceSheet.value = false
    }
}


internal fun getDisplayAddressList(queryAddressInfoViewModel: AddressInfoViewModel): List<AddressInfo> {
    // Reads a snapshot of the state with .value instead of collecting it, so calling this alone
    // does not subscribe the caller to changes.
    val value = queryAddressInfoViewModel.queryResultUiState.value
     // Returns an empty list for loading, NoInfo or any other non-result state, and also when the
     // result's list is null.
     return (value as? QueryResultUiState.AddressInfoResult)?.queryAddressResult ?: emptyList()
}
