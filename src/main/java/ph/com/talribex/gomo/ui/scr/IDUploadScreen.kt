package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.mainPurple300
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Entry point for the ID upload step. It wraps IDUploadContent in the app screen shell with back,
 * home, logout and refresh actions. All field values and the upload state are passed in, and every
 * change is reported back through the callbacks.
 */
@Composable
fun IDUploadScreen(
    creditScoreBarVerticalPadding: Dp = 20.dp,
    creditScoreDegree: FlowTileParams.CreditScoreDegree = FlowTileParams.CreditScoreDegree.LEVEL_3,

    accountRes: AccountRes,

    isEdit: Boolean,
    showUploadTipHelp: Boolean,
    nationalityFiled: String?,
    registrationTypeFiled: String?,
    idUpload: IDUpload?,

    onNextClick: () -> Unit,
    onPrevClick: () -> Unit,
    onGotoReviewClick: () -> Unit,

    onNationalityClick: () -> Unit,
    onRegistrationTypeClick: () -> Unit,
    onIDTypeClick: () -> Unit,
    onChooseClick: (String) -> Unit,
    onSelfieChooseClick: () -> Unit,

    onUpdateUploadTipHelp: (Boolean) -> Unit,
    onUpdateUploadRes: (UploadRes?) -> Unit,

    onBack: () -> Unit,
    onHome: () -> Unit,
    onRefresh: () -> Unit,

    testTag: String = "id_upload",
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    // The logout dialog state is local and remembered across recompositions. The header both shows
    // it and changes it through onShowLogoutDialogChange.
    var showLogoutDialog by remember { mutableStateOf(false) }
    GomoScreen(
        topBarBackgroundColor = TopBarWhite,
        headerModel = GomoScreenHeaderModel(
            showBrandLogo = true,
            showBackButton = true,
            onBack = onBack,
            onHome = onHome,
            showLogoutButton = true,
            showLogoutDialog = showLogoutDialog,
            onShowLogoutDialogChange = { showLogoutDialog = it },
            showHomeButton = true,
            showRefreshButton = true,
            onRefresh = onRefresh,
            creditScoreBarVerticalPadding = creditScoreBarVerticalPadding.value,
            commonParamsModel = GomoScreenCommonParamsModel(accountRes = accountRes),
            creditScoreParams = FlowTileParams(creditScoreDegree = creditScoreDegree)
        ),
        // use to deal the keyboard ime show and hide
        modifier = Modifier.imePadding()
    ) {
        // testTag is applied to the content Column, not to the screen shell, so UI tests find the
        // form itself.
        IDUploadContent(
            isEdit = isEdit,
            showUploadTipHelp = showUploadTipHelp,
            modifier = Modifier.testTag(testTag),
            nationalityFiled = nationalityFiled,
            registrationTypeFiled = registrationTypeFiled,
            idUpload = idUpload,
            scope = coroutineScope,
            onNextClick = onNextClick,
            onPrevClick = onPrevClick,
            onGotoReviewClick = onGotoReviewClick,
            onNationalityClick = onNationalityClick,
            onRegistrationTypeClick = onRegistrationTypeClick,
            onIDTypeClick = onIDTypeClick,
            onChooseClick = onChooseClick,
            onSelfieChooseClick = onSelfieChooseClick,
            onUpdateUploadTipHelp = onUpdateUploadTipHelp,
            onUpdateUploadRes = onUpdateUploadRes
        )
    }
}

/**
 * Body of the upload form: the shared dropdowns, one ID section chosen by the runtime type of
 * idUpload, and the buttons. The buttons validate and then either scroll to the first failing
 * field or call a navigation callback.
 */
@Composable
private fun IDUploadContent(
    isEdit: Boolean,
    showUploadTipHelp: Boolean,
    nationalityFiled: String?,
    registrationTypeFiled: String?,
    idUpload: IDUpload?,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),

    onNextClick: () -> Unit = {},
    onPrevClick: () -> Unit = {},
    onGotoReviewClick: () -> Unit = {},

    onNationalityClick: () -> Unit = {},
    onRegistrationTypeClick: () -> Unit = {},
    onIDTypeClick: () -> Unit = {},
    onChooseClick: (String) -> Unit = {},
    onSelfieChooseClick: () -> Unit,

    onUpdateUploadTipHelp: (Boolean) -> Unit,
    onUpdateUploadRes: (UploadRes?) -> Unit,
) {
    // At most one of these casts can match the runtime type of idUpload, and a null idUpload
    // leaves all six null. Each cast decides both which section below is composed and which block
    // of checks runs in checkAccountFields. With all six null, only the two dropdowns are shown
    // and checked.
    val phIDUpload = idUpload as? PHIDUpload
    val foreignerTouristIDUpload = idUpload as? ForeignerTouristIDUpload
    val foreignerWorkingResidentIDUpload = idUpload as? ForeignerWorkingResidentIDUpload
    val foreignerStudentResidentIDUpload = idUpload as? ForeignerStudentResidentIDUpload
    val foreignerResidentIDUpload = idUpload as? ForeignerResidentIDUpload
    val personsOfConcernIDUpload = idUpload as? PersonsOfConcernIDUpload

    // Holds the error shown under each field, keyed by the same strings as scrollToPositionMap. It
    // is remembered here and passed down, so the checks in this composable and the error display
    // in each section share one map.
    val errorStateMap =
        remember { mutableStateMapOf<String, EnterError>() }

    val scrollState = rememberScrollState()
    // Maps each field key to the y offset of its composable inside the scrolling Column, in
    // pixels. It is filled from onGloballyPositioned on every layout pass, so entries follow the
    // layout as sections appear or move.
    val scrollToPositionMap = remember { mutableStateMapOf<String, Float>() }

    // Field and button handlers clear focus through this manager so that the keyboard does not
    // stay open over a picker or a scroll target.
    val focusManager = LocalFocusManager.current

    // The tip dialog's visibility is owned by the caller. Dismissing it only asks, through
    // onUpdateUploadTipHelp(false), for showUploadTipHelp to be cleared, and the help icon below
    // asks for it to be set again.
    if (showUploadTipHelp) {
        GomoRemindDialog(
            { onUpdateUploadTipHelp(false) },
            "Please prepare your valid ID in order to proceed to the next step. Take or upload a clear photo of your ID so we can verify it's you.",
            textStyle = typography.body1.copy(fontSize = 18.sp)
        )
    }

    // verticalScroll comes before padding, so the 20.dp side padding is part of the scrolling
    // content, and child positions are measured inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "All fields with * are required.",
                style = typography.body2.copy(
                    color = auxiliaryYellow800,
                    lineHeight = 15.sp
                )
            )
            // help icon, opens the upload tips dialog
            Icon(
                painter = painterResource(id = 2131230950),
                contentDescription = "help",
                modifier = Modifier.clickable { onUpdateUploadTipHelp(true) },
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // Opening the nationality picker clears this field's error at once. The error appears
        // again only if checkAccountFields runs while the value is still empty.
        ClickToChooseText(
            "Country of Nationality*",
            Modifier
                .onGloballyPositioned {
                    // positionInParent is taken relative to the Column that owns scrollState. That
                    // puts it in the same coordinate space as ScrollState.value, so it can be
                    // passed straight to scrollTo.
                    scrollToPositionMap["NATIONALITY"] = it.positionInParent().y
                },
            nationalityFiled,
            endIcon = R.drawable.img_dropdown,
            onClick = {
                onNationalityClick()
                errorStateMap["NATIONALITY"] = EnterError(isError = false)
                focusManager.clearFocus()
            },
            isError = errorStateMap["NATIONALITY"]?.isError ?: false,
            errorMessage = errorStateMap["NATIONALITY"]?.errorMessage,
            errorModifier = Modifier.padding(top = 10.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        // Registration type follows the same pattern as nationality. The key REGISTRATION_TYPE
        // must match the name used in checkAccountFields.
        ClickToChooseText(
            "Registration Type*",
            Modifier
                .onGloballyPositioned {
                    scrollToPositionMap["REGISTRATION_TYPE"] = it.positionInParent().y
                },
            registrationTypeFiled,
            endIcon = R.drawable.img_dropdown,
            onClick = {
                onRegistrationTypeClick()
                errorStateMap["REGISTRATION_TYPE"] = EnterError(isError = false)
                focusManager.clearFocus()
            },
            isError = errorStateMap["REGISTRATION_TYPE"]?.isError ?: false,
            errorMessage = errorStateMap["REGISTRATION_TYPE"]?.errorMessage,
            errorModifier = Modifier.padding(top = 10.dp)
        )

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "ID Verification",
            style = typography.body1
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = "Only JPEG, JPG, PDF, PNG and HEIC files with max size of 4MB.",
            style = typography.body2.copy(color = mainPurple300)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Only the section whose cast above succeeded is composed. A section that is not composed
        // records no positions, so its keys stay absent or stale in scrollToPositionMap.
        phIDUpload?.let {
            PHIDUploadSection(
                phIDUpload,
                {
                    onIDTypeClick()
                    focusManager.clearFocus()
                },
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    // This runs after onUpdateUploadRes(res), so the target res has already been
                    // handed over when the chooser for chooseType is requested.
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        // Foreign sections take onSelfieChooseClick but use only onChooseClick for their uploads.
        // Every choose and upload action clears focus so that any open keyboard is dismissed
        // before a picker opens.
        foreignerTouristIDUpload?.let {
            ForeignerTouristIDUploadSection(
                foreignerTouristIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        foreignerWorkingResidentIDUpload?.let {
            ForeignerWorkingResidentIDUploadSection(
                foreignerWorkingResidentIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        foreignerStudentResidentIDUpload?.let {
            ForeignerStudentResidentIDUploadSection(
                foreignerStudentResidentIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        foreignerResidentIDUpload?.let {
            ForeignerResidentIDUploadSection(
                foreignerResidentIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        personsOfConcernIDUpload?.let {
            PersonsOfConcernIDUploadSection(
                personsOfConcernIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }

        // key of the first field with an error, empty when all fields are valid
        var scrollToIndex = ""

        // Checks every required field in on-screen order: nationality, registration type, then the
        // fields of whichever ID section is shown. It records in scrollToIndex the name of the
        // first field for which CheckInputHelper.checkItem returns true. All checks always run,
        // even after one has returned true, so each one gets the errorStateMap. A missing value is
        // passed as "", so a null field and an empty one are checked the same way.
        fun checkAccountFields() {
            // The name must be the same key used for errorStateMap and scrollToPositionMap in the
            // composable for this field, or the scroll and the error message will not line up with
            // it.
            if (
                CheckInputHelper.checkItem(
                    name = "NATIONALITY",
                    value = nationalityFiled ?: "",
                    errorStateMap = errorStateMap
                )
            ) {
                // Only the first true result is kept, so reordering these blocks changes which
                // field the buttons scroll to. Keep the order matching the layout so the scroll
                // lands on the topmost field that needs attention.
                if (scrollToIndex.isEmpty()) {
                    scrollToIndex.let {
                        scrollToIndex = "NATIONALITY"
                    }
                }
            } else {
                // Clear focus
                focusManager.clearFocus()
            }

            // After a passing check, focus is cleared in the else branch, so any passing field
            // dismisses the keyboard during validation.
            if (
                CheckInputHelper.checkItem(
                    name = "REGISTRATION_TYPE",
                    value = registrationTypeFiled ?: "",
                    errorStateMap = errorStateMap
                )
            ) {
                if (scrollToIndex.isEmpty()) {
                    scrollToIndex.let {
                        scrollToIndex = "REGISTRATION_TYPE"
                    }
                }
            } else {
                focusManager.clearFocus()
            }

            // The PH set checks both the selected and the uploaded value for the ID and for the
            // selfie. The section shows no separate composable for the selected selfie, so
            // SELECTED_SELFIE has no recorded scroll position.
            phIDUpload?.let {
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_ID",
                        value = phIDUpload.fileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_ID"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_FILE",
                        value = phIDUpload.fileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_FILE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                // SELECTED_SELFIE is never written into scrollToPositionMap, so when this is the
                // first field to fail, the scroll goes to offset 0.
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_SELFIE",
                        value = phIDUpload.selfieRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_SELFIE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_SELFIE",
                        value = phIDUpload.selfieRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_SELFIE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
            }

            // Each foreign section checks a SELECTED_ and an UPLOADED_ value for every document,
            // but only the UPLOADED_ keys have a composable with a recorded position.
            foreignerTouristIDUpload?.let {
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_TOURIST_PASSPORT",
                        value = foreignerTouristIDUpload.passportFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_TOURIST_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_TOURIST_PASSPORT",
                        value = foreignerTouristIDUpload.passportFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_TOURIST_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_TOURIST_BIO",
                        value = foreignerTouristIDUpload.bioFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_TOURIST_BIO"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_TOURIST_BIO",
                        value = foreignerTouristIDUpload.bioFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_TOURIST_BIO"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_TOURIST_CERTIFICATE",
                        value = foreignerTouristIDUpload.certificateFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_TOURIST_CERTIFICATE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_TOURIST_CERTIFICATE",
                        value = foreignerTouristIDUpload.certificateFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_TOURIST_CERTIFICATE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
            }

            // These checks mirror, in the same order, the documents shown in
            // ForeignerWorkingResidentIDUploadSection.
            foreignerWorkingResidentIDUpload?.let {
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_WORKING_RESIDENT_PASSPORT",
                        value = foreignerWorkingResidentIDUpload.passportFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_WORKING_RESIDENT_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_WORKING_RESIDENT_PASSPORT",
                        value = foreignerWorkingResidentIDUpload.passportFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_WORKING_RESIDENT_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_WORKING_RESIDENT_ACR",
                        value = foreignerWorkingResidentIDUpload.acrFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_WORKING_RESIDENT_ACR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_WORKING_RESIDENT_ACR",
                        value = foreignerWorkingResidentIDUpload.acrFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_WORKING_RESIDENT_ACR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_WORKING_RESIDENT_COE",
                        value = foreignerWorkingResidentIDUpload.coeFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_WORKING_RESIDENT_COE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_WORKING_RESIDENT_COE",
                        value = foreignerWorkingResidentIDUpload.coeFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_WORKING_RESIDENT_COE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_WORKING_RESIDENT_ATD",
                        value = foreignerWorkingResidentIDUpload.atdFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_WORKING_RESIDENT_ATD"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_WORKING_RESIDENT_ATD",
                        value = foreignerWorkingResidentIDUpload.atdFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_WORKING_RESIDENT_ATD"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_WORKING_RESIDENT_ALIEN_PASS",
                        value = foreignerWorkingResidentIDUpload.alienPassFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_WORKING_RESIDENT_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_WORKING_RESIDENT_ALIEN_PASS",
                        value = foreignerWorkingResidentIDUpload.alienPassFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_WORKING_RESIDENT_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_WORKING_RESIDENT_ALIEN_PASS",
                        value = foreignerWorkingResidentIDUpload.alienPassFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_WORKING_RESIDENT_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
            }


            // These checks mirror, in the same order, the documents shown in
            // ForeignerStudentResidentIDUploadSection.
            foreignerStudentResidentIDUpload?.let {
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_STUDENT_RESIDENT_PASSPORT",
                        value = foreignerStudentResidentIDUpload.passportFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_STUDENT_RESIDENT_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_STUDENT_RESIDENT_PASSPORT",
                        value = foreignerStudentResidentIDUpload.passportFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_STUDENT_RESIDENT_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }


                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_STUDENT_RESIDENT_ACR",
                        value = foreignerStudentResidentIDUpload.acrFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_STUDENT_RESIDENT_ACR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_STUDENT_RESIDENT_ACR",
                        value = foreignerStudentResidentIDUpload.acrFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_STUDENT_RESIDENT_ACR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_STUDENT_RESIDENT_COR",
                        value = foreignerStudentResidentIDUpload.corFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_STUDENT_RESIDENT_COR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_STUDENT_RESIDENT_COR",
                        value = foreignerStudentResidentIDUpload.corFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_STUDENT_RESIDENT_COR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID",
                        value = foreignerStudentResidentIDUpload.authorityToStudyIDFileRes?.selectedValue
                            ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID",
                        value = foreignerStudentResidentIDUpload.authorityToStudyIDFileRes?.uploadedValue
                            ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
            }

            // These checks mirror, in the same order, the documents shown in
            // ForeignerResidentIDUploadSection.
            foreignerResidentIDUpload?.let {
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_RESIDENT_PASSPORT",
                        value = foreignerResidentIDUpload.passportFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_RESIDENT_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (CheckInputHelper.checkItem(
                        name = "UPLOADED_RESIDENT_PASSPORT",
                        value = foreignerResidentIDUpload.passportFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_RESIDENT_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_RESIDENT_VRA",
                        value = foreignerResidentIDUpload.vraFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_RESIDENT_VRA"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_RESIDENT_VRA",
                        value = foreignerResidentIDUpload.vraFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_RESIDENT_VRA"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_RESIDENT_VRB",
                        value = foreignerResidentIDUpload.vrbFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_RESIDENT_VRB"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_RESIDENT_VRB",
                        value = foreignerResidentIDUpload.vrbFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_RESIDENT_VRB"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_RESIDENT_ALIEN_PASS",
                        value = foreignerResidentIDUpload.alienPassFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_RESIDENT_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_RESIDENT_ALIEN_PASS",
                        value = foreignerResidentIDUpload.alienPassFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_RESIDENT_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_RESIDENT_CERTIFICATE",
                        value = foreignerResidentIDUpload.certificateFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_RESIDENT_CERTIFICATE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_RESIDENT_CERTIFICATE",
                        value = foreignerResidentIDUpload.certificateFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_RESIDENT_CERTIFICATE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
            }

            // These checks mirror, in the same order, the documents shown in
            // PersonsOfConcernIDUploadSection.
            personsOfConcernIDUpload?.let {
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_CONCERN_PASSPORT",
                        value = personsOfConcernIDUpload.passportFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_CONCERN_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_CONCERN_PASSPORT",
                        value = personsOfConcernIDUpload.passportFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_CONCERN_PASSPORT"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_CONCERN_ALIEN_PASS",
                        value = personsOfConcernIDUpload.alienPassFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_CONCERN_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_CONCERN_ALIEN_PASS",
                        value = personsOfConcernIDUpload.alienPassFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_CONCERN_ALIEN_PASS"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_CONCERN_CERTIFICATE",
                        value = personsOfConcernIDUpload.certificateFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_CONCERN_CERTIFICATE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_CONCERN_CERTIFICATE",
                        value = personsOfConcernIDUpload.certificateFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_CONCERN_CERTIFICATE"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
                if (
                    CheckInputHelper.checkItem(
                        name = "SELECTED_CONCERN_CORR",
                        value = personsOfConcernIDUpload.corrFileRes?.selectedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "SELECTED_CONCERN_CORR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }

                if (
                    CheckInputHelper.checkItem(
                        name = "UPLOADED_CONCERN_CORR",
                        value = personsOfConcernIDUpload.corrFileRes?.uploadedValue ?: "",
                        errorStateMap = errorStateMap
                    )
                ) {
                    if (scrollToIndex.isEmpty()) {
                        scrollToIndex.let {
                            scrollToIndex = "UPLOADED_CONCERN_CORR"
                        }
                    }
                } else {
                    focusManager.clearFocus()
                }
            }
        }

        Spacer(modifier = Modifier.height(15.dp))
        // Placed after the fixed spacer so that the buttons follow the last section.
        Spacer(modifier = Modifier.weight(1f))

        // In edit mode the label comes from a string resource. Otherwise it is the literal "Next",
        // because the separate Next button further down exists only in edit mode.
        val buttonText = if (isEdit) stringResource(id = 2131952093) else "Next"
        // In edit mode this primary button leads to review, not to the next step. Both paths first
        // run checkAccountFields, and none of them proceeds while any check has returned true.
        GradientButton(
            buttonText,
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                checkAccountFields()
                if (scrollToIndex.isNotEmpty()) {
                    // The scroll runs in a coroutine because ScrollState.scrollTo suspends. With
                    // the default rememberCoroutineScope it is cancelled if this screen leaves the
                    // composition.
                    scope.launch {
                        // Scroll offsets are whole pixels, so the recorded Float y is truncated,
                        // e.g. 412.7f becomes 412. A key with no recorded position falls back to
                        // 0F, which scrolls to the top of the column. That applies to every
                        // SELECTED_ key except SELECTED_ID, because only NATIONALITY,
                        // REGISTRATION_TYPE, SELECTED_ID and the UPLOADED_ keys are written into
                        // scrollToPositionMap.
                        scrollState.scrollTo(
                            value = (scrollToPositionMap[scrollToIndex] ?: 0F).toInt()
                        )
                    }
                } else {
                    (if (isEdit) onGotoReviewClick else onNextClick)()
                }
            }
        )
        Spacer(modifier = Modifier.height(15.dp))

        // This extra button appears only in edit mode. Like the primary button it validates first,
        // but on success it goes to the next step rather than to review.
        if (isEdit) {
            FilledDarkButton(
                "Next",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    checkAccountFields()
                    if (scrollToIndex.isNotEmpty()) {
                        scope.launch {
                            scrollState.scrollTo(
                                value = (scrollToPositionMap[scrollToIndex] ?: 0F).toInt()
                            )
                        }
                    } else {
                        onNextClick()
                    }
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
        }

        // Going back validates only in edit mode. Outside edit mode the user can return with
        // fields still empty.
        FilledDarkButton(
            "Previous",
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                if (isEdit) {
                    checkAccountFields()
                    if (scrollToIndex.isNotEmpty()) {
                        scope.launch {
                            scrollState.scrollTo(
                                value = (scrollToPositionMap[scrollToIndex] ?: 0F).toInt()
                            )
                        }
                    } else {
                        onPrevClick()
                    }
                } else {
                    // No checks run here, so errorStateMap and the scroll position stay as they
                    // were.
                    onPrevClick()
                }
            }
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Section for Philippine IDs. It has an ID type dropdown, an ID picture upload and a selfie
 * upload. Its keys SELECTED_ID, UPLOADED_FILE and UPLOADED_SELFIE must match the names checked in
 * checkAccountFields.
 */
@Composable
private fun PHIDUploadSection(
    phIDUpload: PHIDUpload,
    onIDTypeClick: () -> Unit,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>
) {
    // A null fileRes or selfieRes shows the field with no value. In checkAccountFields the same
    // null is checked as "".
    val fileRes = phIDUpload.fileRes
    val selfieRes = phIDUpload.selfieRes

    val focusManager = LocalFocusManager.current
    // Choosing an ID type clears the SELECTED_ID error before the picker opens, so a stale error
    // does not stay while a value is being picked.
    ClickToChooseText(
        "ID Type*",
        Modifier
            .onGloballyPositioned {
                scrollToPositionMap["SELECTED_ID"] = it.positionInParent().y
            },
        fileRes?.selectedValue,
        endIcon = R.drawable.img_dropdown,
        onClick = {
            onIDTypeClick()
            errorStateMap["SELECTED_ID"] = EnterError(isError = false)
            focusManager.clearFocus()
        },
        isError = errorStateMap["SELECTED_ID"]?.isError ?: false,
        errorMessage = errorStateMap["SELECTED_ID"]?.errorMessage,
        errorModifier = Modifier.padding(top = 10.dp)
    )

    // The ID picture is always shown with isPreview false, whatever its uploadedValue. Its upload
    // goes through onChooseClick with UploadRes.UPLOADED_FILE.
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_FILE"] = it.positionInParent().y
            },
        title = "ID Picture*",
        isPreview = false,
        onUploadFile = {
            onChooseClick(fileRes, UploadRes.UPLOADED_FILE)
            focusManager.clearFocus()
        },
        uploadImgPath = fileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_FILE",
    )
    // The selfie always has isPreview true and uses its own callback instead of onChooseClick, so
    // no UploadRes is handed over for it.
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_SELFIE"] = it.positionInParent().y
            },
        title = "Selfie Picture*",
        isPreview = true,
        onUploadFile = {
            onSelfieChooseClick()
            focusManager.clearFocus()
        },
        uploadImgPath = selfieRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_SELFIE",
    )
}

/**
 * Section for foreign tourists. Each document is tracked by one FileRes, whose uploadedValue
 * drives both the preview state and the upload check.
 */
@Composable
private fun ForeignerTouristIDUploadSection(
    foreignerTouristIDUpload: ForeignerTouristIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>
) {
    val focusManager = LocalFocusManager.current
    // isPreview is true only when the res exists and uploadedValue is exactly "". A null res gives
    // null == "" and so false, and a non-empty path also gives false.
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_TOURIST_PASSPORT"] = it.positionInParent().y
            },
        title = "Passport or any Travel Document*",
        isPreview = foreignerTouristIDUpload.passportFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerTouristIDUpload.passportFileRes, UploadRes.TOURIST_PASSPORT)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerTouristIDUpload.passportFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_TOURIST_PASSPORT",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_TOURIST_BIO"] = it.positionInParent().y
            },
        title = "Bio Data*",
        isPreview = foreignerTouristIDUpload.bioFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerTouristIDUpload.bioFileRes, UploadRes.TOURIST_BIO)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerTouristIDUpload.bioFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_TOURIST_BIO",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_TOURIST_CERTIFICATE"] = it.positionInParent().y
            },
        title = "COMELEC-issued Certificate of Voter Registration / Exemption Permanent ID*",
        isPreview = foreignerTouristIDUpload.certificateFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerTouristIDUpload.certificateFileRes, UploadRes.TOURIST_CERTIFICATE)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerTouristIDUpload.certificateFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_TOURIST_CERTIFICATE",
    )
}

/**
 * Section for foreign working residents, with five documents. The position key of each one must
 * match its UPLOADED_ name in checkAccountFields.
 */
@Composable
private fun ForeignerWorkingResidentIDUploadSection(
    foreignerWorkingResidentIDUpload: ForeignerWorkingResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>
) {
    val focusManager = LocalFocusManager.current
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_WORKING_RESIDENT_PASSPORT"] = it.positionInParent().y
            },
        title = "Passport*",
        isPreview = foreignerWorkingResidentIDUpload.passportFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(
                foreignerWorkingResidentIDUpload.passportFileRes,
                UploadRes.WORKING_RESIDENT_PASSPORT
            )
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerWorkingResidentIDUpload.passportFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_WORKING_RESIDENT_PASSPORT",
    )
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_WORKING_RESIDENT_ACR"] = it.positionInParent().y
            },
        title = "AC / AF / FC / ICR / CDIC Document*",
        isPreview = foreignerWorkingResidentIDUpload.acrFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerWorkingResidentIDUpload.acrFileRes, UploadRes.WORKING_RESIDENT_ACR)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerWorkingResidentIDUpload.acrFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_WORKING_RESIDENT_ACR",
    )
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_WORKING_RESIDENT_COE"] = it.positionInParent().y
            },
        title = "Certificate of Employment and / or Latest Pay Slip*",
        isPreview = foreignerWorkingResidentIDUpload.coeFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerWorkingResidentIDUpload.coeFileRes, UploadRes.WORKING_RESIDENT_COE)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerWorkingResidentIDUpload.coeFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_WORKING_RESIDENT_COE",
    )
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_WORKING_RESIDENT_ATD"] = it.positionInParent().y
            },
        title = "Approved Temporary Visitor’s Visa (ATD or Annotated Passport)*",
        isPreview = foreignerWorkingResidentIDUpload.atdFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerWorkingResidentIDUpload.atdFileRes, UploadRes.WORKING_RESIDENT_ATD)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerWorkingResidentIDUpload.atdFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_WORKING_RESIDENT_ATD",
    )
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_WORKING_RESIDENT_ALIEN_PASS"] = it.positionInParent().y
            },
        title = "PRC License or Any other Pasaporte Philippine ID*",
        isPreview = foreignerWorkingResidentIDUpload.alienPassFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(
                foreignerWorkingResidentIDUpload.alienPassFileRes,
                UploadRes.WORKING_RESIDENT_ALIEN_PASS
            )
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerWorkingResidentIDUpload.alienPassFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_WORKING_RESIDENT_ALIEN_PASS",
    )
}

/**
 * Section for foreign student residents, with four documents. It uses the same isPreview rule and
 * the same key convention as the other foreign sections.
 */
@Composable
private fun ForeignerStudentResidentIDUploadSection(
    foreignerStudentResidentIDUpload: ForeignerStudentResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>
) {
    val focusManager = LocalFocusManager.current
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_STUDENT_RESIDENT_PASSPORT"] = it.positionInParent().y
            },
        title = "Passport*",
        isPreview = foreignerStudentResidentIDUpload.passportFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(
                foreignerStudentResidentIDUpload.passportFileRes,
                UploadRes.STUDENT_RESIDENT_PASSPORT
            )
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerStudentResidentIDUpload.passportFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_STUDENT_RESIDENT_PASSPORT",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_STUDENT_RESIDENT_ACR"] = it.positionInParent().y
            },
        title = "AC / AF / FC / ICR / CDIC Document*",
        isPreview = foreignerStudentResidentIDUpload.acrFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerStudentResidentIDUpload.acrFileRes, UploadRes.STUDENT_RESIDENT_ACR)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerStudentResidentIDUpload.acrFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_STUDENT_RESIDENT_ACR",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_STUDENT_RESIDENT_COR"] = it.positionInParent().y
            },
        title = "Certificate of Registration (COR)*",
        isPreview = foreignerStudentResidentIDUpload.corFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerStudentResidentIDUpload.corFileRes, UploadRes.STUDENT_RESIDENT_COR)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerStudentResidentIDUpload.corFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_STUDENT_RESIDENT_COR",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                // This key is long enough to be split over two lines, but it must still match the
                // name checked in checkAccountFields exactly.
                scrollToPositionMap["UPLOADED_STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID"] =
                    it.positionInParent().y
            },
        title = "Authority-to-Study with ID*",
        isPreview = foreignerStudentResidentIDUpload.authorityToStudyIDFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(
                foreignerStudentResidentIDUpload.authorityToStudyIDFileRes,
                UploadRes.STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID
            )
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerStudentResidentIDUpload.authorityToStudyIDFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_STUDENT_RESIDENT_AUTHORITY_TO_STUDY_ID",
    )
}

/**
 * Section for foreign permanent residents, with five documents. Each onChooseClick passes that
 * document's res together with its UploadRes constant.
 */
@Composable
private fun ForeignerResidentIDUploadSection(
    foreignerResidentIDUpload: ForeignerResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,

    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>
) {
    val focusManager = LocalFocusManager.current
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_RESIDENT_PASSPORT"] = it.positionInParent().y
            },
        title = "Passport*",
        isPreview = foreignerResidentIDUpload.passportFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerResidentIDUpload.passportFileRes, UploadRes.RESIDENT_PASSPORT)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerResidentIDUpload.passportFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_RESIDENT_PASSPORT",
    )
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_RESIDENT_VRA"] = it.positionInParent().y
            },
        title = "Permanent Visa Resident ID Card (VRA)*",
        isPreview = foreignerResidentIDUpload.vraFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerResidentIDUpload.vraFileRes, UploadRes.RESIDENT_VRA)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerResidentIDUpload.vraFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_RESIDENT_VRA",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_RESIDENT_VRB"] = it.positionInParent().y
            },
        title = "Permanent Visa Resident ID Card (VRB)*",
        isPreview = foreignerResidentIDUpload.vrbFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerResidentIDUpload.vrbFileRes, UploadRes.RESIDENT_VRB)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerResidentIDUpload.vrbFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_RESIDENT_VRB",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_RESIDENT_ALIEN_PASS"] = it.positionInParent().y
            },
        title = "PRC License or Any other Pasaporte Philippine ID*",
        isPreview = foreignerResidentIDUpload.alienPassFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerResidentIDUpload.alienPassFileRes, UploadRes.RESIDENT_ALIEN_PASS)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerResidentIDUpload.alienPassFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_RESIDENT_ALIEN_PASS",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_RESIDENT_CERTIFICATE"] = it.positionInParent().y
            },
        title = "COMELEC-Issued Certificate of Registration / Exemption Permanent ID*",
        isPreview = foreignerResidentIDUpload.certificateFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(foreignerResidentIDUpload.certificateFileRes, UploadRes.RESIDENT_CERTIFICATE)
            focusManager.clearFocus()
        },
        uploadImgPath = foreignerResidentIDUpload.certificateFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_RESIDENT_CERTIFICATE",
    )
}

/**
 * Section for persons of concern, with four documents. Its keys use the CONCERN_ prefix shared
 * with the checks in checkAccountFields.
 */
@Composable
private fun PersonsOfConcernIDUploadSection(
    personsOfConcernIDUpload: PersonsOfConcernIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>
) {
    val focusManager = LocalFocusManager.current
    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_CONCERN_PASSPORT"] = it.positionInParent().y
            },
        title = "Passport*",
        isPreview = personsOfConcernIDUpload.passportFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(personsOfConcernIDUpload.passportFileRes, UploadRes.CONCERN_PASSPORT)
            focusManager.clearFocus()
        },
        uploadImgPath = personsOfConcernIDUpload.passportFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_CONCERN_PASSPORT",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_CONCERN_ALIEN_PASS"] = it.positionInParent().y
            },
        title = "PRC License or Any other Pasaporte Philippine ID*",
        isPreview = personsOfConcernIDUpload.alienPassFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(personsOfConcernIDUpload.alienPassFileRes, UploadRes.CONCERN_ALIEN_PASS)
            focusManager.clearFocus()
        },
        uploadImgPath = personsOfConcernIDUpload.alienPassFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_CONCERN_ALIEN_PASS",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_CONCERN_CERTIFICATE"] = it.positionInParent().y
            },
        title = "COMELEC-Issued Certificate of Registration / Exemption Permanent ID*",
        isPreview = personsOfConcernIDUpload.certificateFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(personsOfConcernIDUpload.certificateFileRes, UploadRes.CONCERN_CERTIFICATE)
            focusManager.clearFocus()
        },
        uploadImgPath = personsOfConcernIDUpload.certificateFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_CONCERN_CERTIFICATE",
    )

    UploadFilePreviewComponent(
        modifier = Modifier
            .onGloballyPositioned {
                scrollToPositionMap["UPLOADED_CONCERN_CORR"] = it.positionInParent().y
            },
        title = "UNHCR Proof of Registration / Asylum Seeker Document / Convention Refugee ID*",
        isPreview = personsOfConcernIDUpload.corrFileRes?.uploadedValue == "",
        onUploadFile = {
            onChooseClick(personsOfConcernIDUpload.corrFileRes, UploadRes.CONCERN_CORR)
            focusManager.clearFocus()
        },
        uploadImgPath = personsOfConcernIDUpload.corrFileRes?.uploadedValue,
        errorStateMap = errorStateMap,
        itemName = "UPLOADED_CONCERN_CORR",
    )
}

/**
 * Design preview only. It shows the PH section with empty dropdown values and callbacks that do
 * nothing.
 */
@Preview
@Composable
fun IDUploadScreenPreview() {
    GomoScreen(
        topBarBackgroundColor = TopBarWhite,
        headerModel = GomoScreenHeaderModel(
            showBackButton = true,
            onBack = { },
            showLogoutButton = true,
            onLogout = { },
            showHomeButton = true,
            onHome = { },
            showRefreshButton = true,
            onRefresh = { },
            commonParamsModel = GomoScreenCommonParamsModel(),
        )
    ) {
        // PHIDUpload() is passed here so that the PH section is composed in the preview, and the
        // other five casts give null.
        IDUploadContent(
            isEdit = false,
            showUploadTipHelp = false,
            nationalityFiled = "",
            registrationTypeFiled = "",
            idUpload = PHIDUpload(),

            onNextClick = {},
            onPrevClick = {},
            onGotoReviewClick = {},

            onNationalityClick = {},
            onRegistrationTypeClick = {},
            onIDTypeClick = {},
            onChooseClick = {},

            onSelfieChooseClick = {},

            onUpdateUploadTipHelp = {},
            onUpdateUploadRes = {},

            scope = rememberCoroutineScope(),
        )
    }
}
