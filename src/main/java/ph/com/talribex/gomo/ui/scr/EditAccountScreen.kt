/*
 * Drives a four-step account form (personal info, home address, ID upload and review) from the
 * step state held by SCRViewModel, choosing create or edit titles and icons through
 * SCRStepResource according to needRegistration. When needRegistration is true, each navigation or
 * submit click is first stored as a ClickType and a maintenance-and-update check is started on
 * ConfigViewModel; the gate at the end of the step box runs the stored action once that check's
 * state allows it. Submitting while registering calls register on RegisterAccountViewModel, and
 * its success starts the SCR upload through SCRApiViewModel; without registration, submit starts
 * that upload directly. The upload result either clears the cache directory and fetches user info,
 * or passes the number to onSubmitClickListener. A profile result may create an account or add a
 * subscriber before calling onSubmitClickListener with true.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import app.datetime.FileUtils
import app.di.UserSession
import app.feedback.ToastManager

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.scr.resource.SCRStepResource
import ph.com.talribex.gomo.ui.scr.resource.idTypes
import ph.com.talribex.gomo.ui.scr.review.ReviewScreen
import ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography

import errorhandling.ErrorHandler

/**
 * Draws one step icon pinned to the left of its ConstraintLayout, followed by a 1 dp line that
 * fills the remaining width. The line is red when showDoneDivider is true and purpleDeep
 * otherwise. With isLastStep the line is left out, so only the icon takes space.
 */
@Composable
fun CheckIndicator(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    showDoneDivider: Boolean = true,
    isLastStep: Boolean = false
) {

    ConstraintLayout(
        modifier = modifier
    ) {
        val (indicator, divider) = createRefs()

        Box(
            modifier = Modifier
                .background(color = GomoTheme.colors.uiBackground)
                .constrainAs(indicator) {
                    start.linkTo(parent.start)

                    // Linking both top and bottom to the parent centres the icon vertically in the
                    // row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
            )
        }

        // The last indicator gets no divider, so the progress row ends on the fourth icon.
        if (!isLastStep) {
            Divider(
                modifier = Modifier.constrainAs(divider) {
                    // Starting at the icon's end and ending at the parent's end stretches the
                    // divider across the rest of the cell; the top and bottom links centre it on
                    // the icon.
                    start.linkTo(indicator.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                color = if (showDoneDivider) red else purpleDeep,
                thickness = 1.dp
            )
        }

    }
}

/**
 * Shows the step's left and right labels on one row, then four CheckIndicators whose dividers turn
 * red once the step number passes them. For step 3, the dividers after icons 1 and 2 are red (1 <
 * 3 and 2 < 3), and the one after icon 3 stays purpleDeep because 3 < 3 is false.
 */
@Composable
fun StepIndicator(
    scrResource: SCRStepResource,
    modifier: Modifier = Modifier
) {
    // One value serves as both the horizontal padding and the gap below the labels, giving 20 dp
    // for each.
    val padding = 20f
    Column(
        modifier = modifier.padding(horizontal = padding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = scrResource.stepLeft,
                style = typography.h4
            )

            Text(
                text = scrResource.stepRight,
                style = typography.h4
            )
        }

        Spacer(modifier = Modifier.height(padding.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first three indicators share the row width equally through weight; the fourth
            // has no weight and takes only its icon's width.
            CheckIndicator(
                iconId = scrResource.iconStep1,
                modifier = Modifier.weight(1f),
                showDoneDivider = 1 < scrResource.step
            )

            CheckIndicator(
                iconId = scrResource.iconStep2,
                modifier = Modifier.weight(1f),
                showDoneDivider = 2 < scrResource.step
            )

            CheckIndicator(
                iconId = scrResource.iconStep3,
                modifier = Modifier.weight(1f),
                showDoneDivider = 3 < scrResource.step
            )

            // The last icon draws no divider, so its showDoneDivider value has no visible effect.
            CheckIndicator(
                iconId = scrResource.iconStep4,
                showDoneDivider = false,
                isLastStep = true
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Hosts the form steps and wires every step's callbacks. needRegistration picks both the
 * create-or-edit resources and whether clicks pass through the maintenance gate. The callbacks
 * have empty defaults, so when a caller omits one, that button does nothing.
 */
@Composable
fun EditAccountScreen(
    scrViewModel: SCRViewModel,
    queryAddressInfoViewModel: AddressInfoViewModel,
    scrApiViewModel: SCRApiViewModel,
    registerAccountViewModel: RegisterAccountViewModel = viewModel(),
    configViewModel: ConfigViewModel,
    needRegistration: Boolean,
    onSelfieClick: () -> Unit,
    onSIMRegistrationClickListener: () -> Unit = {},
    onDataPrivacyClickListener: () -> Unit = {},
    onPrivacyPolicyClickListener: () -> Unit = {},
    onDiscardChangesClickListener: () -> Unit = {},
    onSubmitClickListener: (msisdn: String, willOpenMain: Boolean) -> Unit = { _, _ -> },
    onTermsClickListener: () -> Unit = {},
    onOpenPhotoPicker: () -> Unit = {},
    onShowMaintenance: () -> Unit = {},
    eventViewModel: EventViewModel = viewModel()
) {

    val context = LocalContext.current

    // Each collected state recomposes the screen when it changes; the step state decides both the
    // resource below and which step composable is shown.
    val scrStepUiState = scrViewModel.scrStepUiState.collectAsState()
    val personInfoUiState = scrViewModel.personInfoUiState.collectAsState()
    val homeAddressUiState = scrViewModel.homeAddressUiState.collectAsState()
    val idUploadUiState = scrViewModel.idUploadUiState.collectAsState()
    val scrUiInfoState = scrViewModel.scrUiInfoState.collectAsState()

    // Example: a HomeAddressStep with needRegistration true yields CreateHomeAddress, and with
    // false it yields EditHomeAddress. Any other state falls back to a default SCRStepResource.
    val scrResource = when (scrStepUiState.value) {
        is SCRUiState.PersonalInfoStep -> when (needRegistration) {
            true -> SCRStepResource.CreatePersonalInfo()
            else -> SCRStepResource.EditPersonalInfo()
        }

        is SCRUiState.HomeAddressStep -> when (needRegistration) {
            true -> SCRStepResource.CreateHomeAddress()
            else -> SCRStepResource.EditHomeAddress()
        }

        is SCRUiState.IDUploadStep -> when (needRegistration) {
            true -> SCRStepResource.CreateIDUpload()
            else -> SCRStepResource.EditIDUpload()
        }

        is SCRUiState.ReviewStep -> when (needRegistration) {
            true -> SCRStepResource.CreateReview()
            else -> SCRStepResource.EditReview()
        }

        else -> SCRStepResource()
    }

    // The effect is keyed on the resource class rather than the instance because a new resource
    // object is built on every recomposition, so the page-view event is sent only when the step
    // type changes. Edit resources send no event.
    LaunchedEffect(scrResource::class) {
    when (scrResource) {
        is SCRStepResource.CreatePersonalInfo -> {
            eventViewModel.sendPageViewEvent("create_account_personal_info")
        }

        is SCRStepResource.CreateHomeAddress -> {
            eventViewModel.sendPageViewEvent("create_account_address")
        }

        is SCRStepResource.CreateIDUpload -> {
            eventViewModel.sendPageViewEvent("create_account_upload")
        }

        is SCRStepResource.CreateReview -> {
            eventViewModel.sendPageViewEvent("create_account_review")
        }

        else -> Unit
    }
    }

    // A successful registration marks the current user as registered and starts the upload with
    // the three step states as they are at that moment. Any other result only shows a toast asking
    // the user to submit again.
    val registerResult = registerAccountViewModel.registerResult.observeAsState()
    registerResult.value?.consume {
        if (it is RegisterAccountViewModel.RegisterResult.RegisterSuccessful) {
            scrViewModel.isCurrentUserRegistered.value = true

            scrApiViewModel.startSCR(
                personInfoUiState.value,
                homeAddressUiState.value,
                idUploadUiState.value
            )
        } else {
            ToastManager.showToastText(
                "There was an error while uploading your files to the server. Click \"Submit\" to try again."
            )
        }
    }

    // Reacting inside a LaunchedEffect keyed on the result keeps the toasts and calls from firing
    // again on unrelated recompositions.
    val scrFlowResult = scrApiViewModel.scrFlowResult.observeAsState()
    LaunchedEffect(scrFlowResult.value) {

        scrFlowResult.value?.let {

            // The max-attempts case shows a string resource and other errors show the inline retry
            // text; in both cases the flow result is reset afterwards.
            if (it.error == true) {
                if(it.isMaxAttemptsError) {
                    ToastManager.showToast(R.string.failed_to_update_scr_max_retry)
                } else {
                    ToastManager.showToastText(
                        "There was an error while uploading your files to the server. Click \"Submit\" to try again."
                    )
                }
                scrApiViewModel.resetSCRFlowResult()
            } else {
                // Only COMPLETED and UNCOMPLETED end the flow here; any other status leaves the
                // result in place and waits for the next value.
                if (it.scrFlowStatus == SCRFlowStatus.COMPLETED || it.scrFlowStatus == SCRFlowStatus.UNCOMPLETED) {
                    // The SCR cache directory is removed for both ending statuses before the code
                    // decides where to go next.
                    FileUtils.deleteRecursively(
                        context,
                        FileUtils.getScrCacheDir(context)
                    )
                    val isScrCompleted = it.scrFlowStatus == SCRFlowStatus.COMPLETED
                    val msisdn = it.registrationNumber.orEmpty()
                    // A completed flow continues to getUserInfo, whose answer arrives through
                    // updateUserProfileResult below. An uncompleted flow returns at once with
                    // willOpenMain false. A missing registration number becomes an empty string.
                    if (isScrCompleted) {
                        scrApiViewModel.getUserInfo(msisdn)
                    } else {
                        onSubmitClickListener(msisdn, false)
                        scrApiViewModel.resetSCRFlowResult()
                    }
                }
            }
        }
    }

    // After the profile comes back, a session user with no accountId gets an account created from
    // the session msisdn. A user with an accountId but no subscriberId gets a subscriber added,
    // and when both ids exist neither call is made. The second value of the result is then passed
    // on as the msisdn with willOpenMain true.
    val updateUserProfileResult = scrApiViewModel.updateUserProfileResult.observeAsState()
    updateUserProfileResult.value?.consume {
        if (UserSession.user?.accountId.isNullOrEmpty()) {
            registerAccountViewModel.createAccount(UserSession.user?.msisdn.orEmpty())
        } else {
            if (UserSession.user?.subscriberId.isNullOrEmpty()) {
                registerAccountViewModel.addSubscriber(
                    UserSession.user?.accountId.orEmpty(),
                    UserSession.user?.msisdn.orEmpty()
                )
            }
        }
        onSubmitClickListener(it.second, true)
        scrApiViewModel.resetSCRFlowResult()
    }

    // Holds the click that is waiting on the maintenance check; null means nothing is pending. It
    // is remembered across recompositions of this screen.
    val clickType = remember {
        mutableStateOf<ClickType?>(null)
    }

    val checkMaintenanceAndUpdateState = configViewModel.checkMaintenanceAndUpdateState.collectAsState()

    val showExitDialog = scrViewModel.showExitDialog.observeAsState()

    GomoSurface {
        // The first callback hides the dialog again, and onCancelClick forwards to
        // onDiscardChangesClickListener.
        if (showExitDialog.value == true) {
            GomoTwoButtonDialog(
                { scrViewModel.updateShowExitDialog(false) },
                {},
                textMessage = "Any edits made cannot be saved until the form has been submitted. Are you confirming to discard changes?",
                onCancelClick = { onDiscardChangesClickListener() },
                textTopButton = "Continue registration",
                textBottomButton = "Discard changes",
                textMessageStyle = typography.body1.copy(fontSize = 18.sp)
            )
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The toolbar's back icon never leaves the screen directly; it only raises the exit
            // dialog above.
            GoMoToolbar(
                title = scrResource.title,
                onLeftIconClickListener = {
                    scrViewModel.updateShowExitDialog(true)
                },
            )


            Spacer(modifier = Modifier.height(20.dp))

            StepIndicator(
                scrResource = scrResource,
                modifier = Modifier.fillMaxWidth()
            )

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                when (scrStepUiState.value) {
                    is SCRUiState.PersonalInfoStep -> {
                        // Every callback calls the step's update method first, before it navigates
                        // or queues a click type, in both registration modes.
                        SCRPersonalInfoScreen(
                            personInfoUiState.value,
                            scrUiInfoState.value,
                            scrStepUiState.value.isEdit,
                            {
                                scrViewModel.updatePersonInfo()
                                // With registration the move is deferred: the click type is stored
                                // and the check is started, and the gate below calls goNext or
                                // goReview later.
                                if (needRegistration) {
                                    clickType.value = ClickType.NEXT
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goNext()
                                }
                            },
                            {
                                scrViewModel.updatePersonInfo()
                                if (needRegistration) {
                                    clickType.value = ClickType.REVIEW
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goReview()
                                }
                            },
                            onSIMRegistrationClickListener,
                            onDataPrivacyClickListener,
                            onPrivacyPolicyClickListener
                        )
                    }

                    is SCRUiState.HomeAddressStep -> {
                        // Follows the same pattern as personal info, with an extra previous action
                        // that is queued as PREVIOUS.
                        SCRHomeAddressScreen(
                            queryAddressInfoViewModel,
                            homeAddressUiState.value,
                            scrStepUiState.value.isEdit,
                            {
                                scrViewModel.updateHomeAddress()
                                if (needRegistration) {
                                    clickType.value = ClickType.NEXT
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goNext()
                                }
                            },
                            {
                                scrViewModel.updateHomeAddress()
                                if (needRegistration) {
                                    clickType.value = ClickType.PREVIOUS
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goPrev()
                                }
                            },
                            {
                                scrViewModel.updateHomeAddress()
                                if (needRegistration) {
                                    clickType.value = ClickType.REVIEW
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goReview()
                                }
                            }
                        )
                    }

                    is SCRUiState.IDUploadStep -> {
                        scrApiViewModel.clearUploadDocuments()
                        // Nationality and registration type live in local state seeded once from
                        // the upload state. Each change is written back through updateIDUpload so
                        // the view model and the local copies hold the same values.
                        var nationality by remember {
                            mutableStateOf(idUploadUiState.value.nationality)
                        }
                        var registrationType by remember {
                            mutableStateOf(idUploadUiState.value.registrationType)
                        }
                        // The registration type items are requested with a flag that is true only
                        // when nationality equals Philippines, and they are requested again on
                        // each recomposition.
                        IDUploadScreen(
                            scrStepUiState.value.isEdit,
                            scrViewModel.showUploadTipHelp.value,
                            scrApiViewModel.photoPickerUri.value,
                            { scrApiViewModel.clearPhotoPickerUri() },
                            nationality,
                            registrationType,
                            idUploadUiState.value,
                            scrViewModel.updateRegistrationTypeItems(nationality == "Philippines"),
                            idTypes,
                            {
                                scrViewModel.updateIDUpload(nationality, registrationType)
                                if (needRegistration) {
                                    clickType.value = ClickType.NEXT
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goNext()
                                }
                            },
                            {
                                nationality = it
                                scrViewModel.updateIDUpload(nationality, registrationType)
                            },
                            {
                                registrationType = it
                                scrViewModel.updateIDUpload(nationality, registrationType)
                            },
                            {
                                scrViewModel.updateIDUpload(nationality, registrationType)
                                if (needRegistration) {
                                    clickType.value = ClickType.PREVIOUS
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goPrev()
                                }
                            },
                            {
                                scrViewModel.updateIDUpload(nationality, registrationType)
                                if (needRegistration) {
                                    clickType.value = ClickType.REVIEW
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrViewModel.goReview()
                                }
                            },
                            onSelfieChooseClick = {
                                scrViewModel.updateIDUpload(nationality, registrationType)
                                onSelfieClick()
                            },
                            onUpdateUploadTipHelp = { scrViewModel.updateUploadTipHelp(it) },
                            onOpenPhotoPicker = onOpenPhotoPicker
                        )
                    }

                    is SCRUiState.ReviewStep -> {
                        // The four navigation lambdas go straight to the view model even when
                        // registering; only the submit action passes through the maintenance gate.
                        ReviewScreen(
                            personInfoUiState.value,
                            homeAddressUiState.value,
                            idUploadUiState.value,
                            scrViewModel.scrSubmitStatus,
                            { scrViewModel.goPersonalFromReview() },
                            { scrViewModel.goHomeAddressFromReview() },
                            { scrViewModel.goIdUploadFromReview() },
                            { scrViewModel.goPrev() },
                            {
                                // When registering, submit calls register first and reaches
                                // startSCR only through the register result above; when editing,
                                // the upload starts right away.
                                if (needRegistration) {
                                    clickType.value = ClickType.SUBMIT
                                    configViewModel.checkMaintenanceAndUpdate()
                                } else {
                                    scrApiViewModel.startSCR(
                                        personInfoUiState.value,
                                        homeAddressUiState.value,
                                        idUploadUiState.value
                                    )
                                }
                            },
                            { onTermsClickListener() },
                            needRegistration
                        )
                    }

                    else -> Unit
                }

                // Runs the pending click action once the maintenance and update check allows it.
                if (clickType.value != null) {
                    // While the check is loading, a loading overlay covers the form and the click
                    // stays pending.
                    if (checkMaintenanceAndUpdateState.value.loading) {
                        LoadingScreen()
                    } else if (checkMaintenanceAndUpdateState.value.error != null) {
                        // A failed check drops the click and hands the error to ErrorHandler.
                        clickType.value = null
                        checkMaintenanceAndUpdateState.value.error?.let {
                            ErrorHandler.handle(it)
                        }
                    } else if (checkMaintenanceAndUpdateState.value.maintenance?.isAppInMaintenance == true) {
                        // With the app in maintenance, the click is only dropped here and no
                        // navigation happens.
                        clickType.value = null
                    } else if (checkMaintenanceAndUpdateState.value.maintenance?.isActivationInMaintenance == true) {
                        // Activation maintenance drops the click and hands off to
                        // onShowMaintenance.
                        clickType.value = null
                        onShowMaintenance()
                    } else if (checkMaintenanceAndUpdateState.value.needUpdate != true) {
                        // The action runs only when isActivationInMaintenance is explicitly false;
                        // if maintenance is null, clickType stays set and the gate waits for
                        // another state.
                        if (checkMaintenanceAndUpdateState.value.maintenance?.isActivationInMaintenance == false) {
                            when (clickType.value) {
                                ClickType.SUBMIT -> {
                                    // Birthday falls back to 0L, and pin, gender text and email
                                    // fall back to empty strings when absent.
                                    registerAccountViewModel.register(
                                        scrApiViewModel.otpUserIdentifier,
                                        personInfoUiState.value.mobileNumber,
                                        personInfoUiState.value.pin ?: "",
                                        personInfoUiState.value.firstName,
                                        personInfoUiState.value.lastName,
                                        personInfoUiState.value.nickName,
                                        idUploadUiState.value.nationality,
                                        personInfoUiState.value.gender?.text ?: "",
                                        personInfoUiState.value.birthday?.time ?: 0L,
                                        personInfoUiState.value.email ?: ""
                                    )
                                }

                                ClickType.NEXT -> {
                                    scrViewModel.goNext()
                                }

                                ClickType.REVIEW -> {
                                    scrViewModel.goReview()
                                }

                                ClickType.PREVIOUS -> {
                                    scrViewModel.goPrev()
                                }

                                else -> Unit
                            }
                            // Clearing the click right after dispatch keeps the action from
                            // running again on the next recomposition.
                            clickType.value = null
                        }
                    } else {
                        // When an update is needed, the click is dropped without any navigation.
                        clickType.value = null
                    }
                }

            }

        }

        // A loading flag from either view model shows an overlay over the whole surface, drawn
        // after the form so it sits on top.
        val isLoading = registerAccountViewModel.isLoading.observeAsState()
        val isLoadingApi = scrApiViewModel.isLoading.observeAsState()
        if ((isLoading.value == true) || (isLoadingApi.value == true)) {
            LoadingScreen()
        }
    }
}
