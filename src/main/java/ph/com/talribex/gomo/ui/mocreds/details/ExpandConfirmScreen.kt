/*
 * Shows a bottom sheet where the user agrees to terms and confirms converting the selected voucher
 * offer, then drives the purchase through several view-model steps. The confirm button opens a
 * how-to-use dialog, and that dialog's confirm starts a maintenance check. A passing check either
 * asks about cancelling UNLI data or goes straight to validating the order. A valid result
 * requests order creation, and the create-order state then shows a loading screen, an error dialog
 * or toast, or calls the finish listener. Each step is chosen during composition from collected
 * view-model state and remembered flags, and the view-model state is reset once handled so the
 * same result is not acted on twice.
 */
package ph.com.talribex.gomo.ui.mocreds.details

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import errorhandling.ErrorHandler
import app.offer.OfferSelectionState
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.eye_guide.DacExpandGuideScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.mocreds.HowToUseDialog
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gradientPurple4
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDacContentOffer
import app.promo.PromoContent

/**
 * Row with a checkbox and a sentence whose "Terms & Conditions" span is the only tappable part;
 * the caller owns the checked value and gets changes through onCheckedChange.
 */
@Composable
private fun AgreeCheckUi(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {},
    onTermsClickedListener: () -> Unit = {},
) {
    // The text is built in three pieces: plain prefix, annotated and styled link span, then a
    // plain period.
    val annotatedText = buildAnnotatedString {
        append("By checking the box, you agree to ")
        // The annotation covers every character appended until pop(), so its range is exactly the
        // styled link text; the tag "URL" and item "GOMO" are what the click handler below looks
        // up.
        pushStringAnnotation(tag = "URL", annotation = "GOMO")
        withStyle(
            style = SpanStyle(
                color = auxiliarySeafoam800,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = typography.body2.fontFamily,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append("Terms & Conditions")
        }
        // Closing the annotation here keeps the trailing period out of the clickable range.
        pop()
        append(".")
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GoMoCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )

        Spacer(modifier = Modifier.width(10.dp))

        // ClickableText reports the tapped character offset; querying annotations from offset to
        // offset returns only those covering that character, so a tap on the plain text gives an
        // empty list and firstOrNull() makes the click a no-op.
        ClickableText(
            text = annotatedText,
            style = typography.body2.copy(fontSize = 14.sp),
            onClick = { offset ->
                annotatedText.getStringAnnotations("URL", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        CompositeLogger.dLog("ExpandConfirmScreen: onClick", annotation.item)
                        // Only the "GOMO" item triggers the terms listener; any other annotation
                        // item is logged and otherwise ignored.
                        when (annotation.item) {
                            "GOMO" -> {
                                onTermsClickedListener.invoke()
                            }
                        }
                    }
            }
        )
    }
}

/**
 * Confirm button with a fixed 40dp gap below it; the click is passed straight to the caller, which
 * decides whether it has any effect.
 */
@Composable
private fun ConfirmUi(modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GradientButton(
            text = "Confirm conversion",
            height = GomoButtonHeight.MEDIUM,
            onClick = onButtonClick
        )
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Advances the guide step on the object held in guideCaseState and calls onClick only once the
 * index has passed the last item; with three items in itemsById, moving 1 to 2 returns early,
 * while moving 2 to 3 runs onClick.
 */
internal fun expandConfirmScreenHandleEyeGuideClicked(onClick: () -> Unit, guideCaseState: MutableState<OfferSelectionState>) {
    val guideCase = guideCaseState.value
    // The increment happens before the comparison, so the check uses the new index and onClick
    // fires on the click that moves past the final step.
    guideCase.selectedIndex++
    if (guideCaseState.value.selectedIndex < guideCaseState.value.itemsById.size) {
        return
    }
    onClick()
}

/**
 * Root of the confirm flow; the steps run in this order: checkbox and confirm, how-to-use dialog,
 * maintenance check, optional UNLI cancel dialog, order validation, order creation, finish
 * listener. The boolean callbacks to onControlDraggable report whether the surrounding sheet may
 * be dragged: false while any request is loading, true otherwise.
 */
@Composable
fun ExpandConfirmScreen(
    moCredsViewModel: MoCredsViewModel,
    ordersViewModel: OrdersViewModel,
    configViewModel: ConfigViewModel,
    strapiViewModel: StrapiViewModel,
    voucherOfferItem: OfferItem?,
    shouldShowGuide: Boolean = true,
    onEyeGuideFinished: () -> Unit = {},
    onCreateOrderFinishListener: () -> Unit = {},
    onTermsClickedListener: () -> Unit = {},
    showErrorToast: (String) -> Unit = {},
    onControlDraggable: (Boolean) -> Unit = {},
    onGotoDataOfferListener: () -> Unit = {},
    onShowMaintenanceListener: () -> Unit = {},
    onBackToMoCredsListener: () -> Unit = {},
    onLinkClickListener: (String) -> Unit = {}
) {
    // Orders related
    val createOrderState by moCredsViewModel.createOrderState.collectAsState()
    // Validation result for the selected offer; it is read below and reset after each non-loading
    // outcome.
    val validateState by ordersViewModel.validatePurchasableUiState.collectAsState()
    // Maintenance and update check result; it is only acted on while clickConfirm is set.
    val maintenancePair by configViewModel.checkMaintenanceAndUpdateState.collectAsState()

    // Each flag gates one dialog in the region below; the dialog's dismiss handler clears its own
    // flag, and the flow logic further down sets it.
    var showRemindDialog = remember { mutableStateOf(false) }
    var showBalanceInsufficientDialog = remember { mutableStateOf(false) }
    val remindMessage = remember { mutableStateOf("") }
    var showPurchaseLimitDialog = remember { mutableStateOf(false) }
    var showRoamingApnDialog = remember { mutableStateOf(false) }
    val showCancelUNLIDataRemindDialog = remember { mutableStateOf(false) }
    // Guide progress state passed to the guide overlay drawn at the end of the root Box.
    val guideCaseState = remember { mutableStateOf(OfferSelectionState()) }
    // The root Box is given the full screen height so its bottom-aligned content sits at the
    // bottom of the screen.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // These two sizes are filled from onGloballyPositioned on the title and button columns after
    // layout.
    val titleSize = remember { mutableStateOf(IntSize.Zero) }
    val bottomSize = remember { mutableStateOf(IntSize.Zero) }
    val balancesUiState = moCredsViewModel.balancesUiState.collectAsState()
    // Sums availableAmount over all balances, counting a null amount as 0 and a missing list as 0;
    // for amounts 12.5, null and 7.5 the result is 20.0.
    val availableAmount = balancesUiState.value.balances?.sumOf { it.availableAmount ?: 0.0 } ?: 0.0
    // Set when the how-to-use dialog is confirmed, so a maintenance result is only acted on after
    // the user asked for it; every non-loading outcome below clears it, except the case where no
    // branch matches.
    val clickConfirm = remember { mutableStateOf(false) }

    // region AlertDialog
    if (showRemindDialog.value) {
        GomoRemindDialog(
            textRemind = remindMessage.value,
            onDialogDismiss = {
                showRemindDialog.value = false
            }
        )
    }

    // Shown after a BalanceInsufficient create-order error; its confirm action leaves for the data
    // offer screen.
    if (showBalanceInsufficientDialog.value) {
        GomoRemindDialog(
            title = stringResource(id = R.string.promo_no_covid_data),
            textRemind = AnnotatedString(stringResource(id = R.string.promo_data_exhausted_error)),
            onConfirmClick = onGotoDataOfferListener,
            onDialogDismiss = {
                showBalanceInsufficientDialog.value = false
            }
        )
    }

    // Shown when validation returns a non-true result; its confirm action goes back to the MoCreds
    // screen.
    if (showPurchaseLimitDialog.value) {
        GomoRemindDialog(
            title = stringResource(id = R.string.purchase_daily_limit),
            textRemind = AnnotatedString(stringResource(id = R.string.error_daily_limit_reached_carousell)),
            onConfirmClick = onBackToMoCredsListener,
            onDialogDismiss = {
                showPurchaseLimitDialog.value = false
            }
        )
    }

    // Opened by the confirm button once the terms box is checked; the CMS text is preferred over
    // the bundled string.
    if (showRoamingApnDialog.value) {
        val title = stringResource(id = R.string.how_to_use_title)
        val confirmText = stringResource(id = R.string.how_to_use_confirm)
        // Content from the CMS, falling back to the bundled text
        val howToUse = strapiViewModel.configs.value
            ?.configsMap?.get("how_to_use") as? PromoContent.SimpleContent
        // If the "how_to_use" entry is missing or isn't a SimpleContent item, the bundled string
        // resource is used.
        val content = AnnotatedString(howToUse?.content ?: stringResource(id = R.string.how_to_use_content))
        // Confirm sets clickConfirm before starting the maintenance check, so the result block
        // below is already armed when the loading state arrives; the dialog's own flag is only
        // cleared on dismiss.
        HowToUseDialog(
            title = title,
            textRemind = content,
            textButton = confirmText,
            onConfirmClick = {
                clickConfirm.value = true
                configViewModel.checkMaintenanceAndUpdate()
            },
            onDialogDismiss = {
                showRoamingApnDialog.value = false
            }
        )
    }

    // Asks before buying a DAC content offer while a UNLI balance exists; proceeding runs the same
    // validation used when there is no UNLI balance.
    if (showCancelUNLIDataRemindDialog.value) {
        GomoTwoButtonDialog(
            onDialogDismiss = {
                showCancelUNLIDataRemindDialog.value = false
            },
            title = stringResource(id = R.string.cancel_unli_data),
            textMessage = stringResource(id = R.string.cancel_unli_data_message),
            textTopButton = stringResource(id = R.string.unli_proceed),
            onConfirmClick = {
                voucherOfferItem?.let { offerItem ->
                    // Validate a quantity of one for the selected offer
                    ordersViewModel.checkValidateOrders(mapOf(offerItem.offerID to 1))
                }
            },
            onCancelClick = {
                showCancelUNLIDataRemindDialog.value = false
            }
        )
    }
    // endregion

    /**
     * This Box should be the root view of [ExpandConfirmScreen]
     */
    Box(
        modifier = Modifier.height(screenHeightDp.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Create order only
        if (createOrderState.loading) {
            // This runs on each recomposition while loading, so the sheet stays locked until the
            // state changes.
            onControlDraggable(false)
            LoadingScreen()
        } else if (createOrderState.error != null) {
            onControlDraggable(true)
            // Known errors get dedicated dialogs, and everything else becomes a toast; in every
            // case the create-order state is reset afterwards.
            when (createOrderState.error) {
                is CreateOrderError.ExistPendingUNLIData -> {
                    // The message and flag are set during composition, and the remind dialog at
                    // the top appears on the following recomposition.
                    remindMessage.value =
                        stringResource(id = R.string.cancel_existing_unli_order)
                    showRemindDialog.value = true
                }
                is CreateOrderError.BalanceInsufficient -> {
                    // Display insufficient balance message
                    showBalanceInsufficientDialog.value = true
                }
                else -> {
                    // NoInternet and Timeout get specific messages, and any other error falls back
                    // to a generic one.
                    val msg = when (createOrderState.error) {
                        is CreateOrderError.NoInternet -> stringResource(id = R.string.no_internet_message)
                        is CreateOrderError.Timeout -> stringResource(id = R.string.request_timeout_message)
                        else -> stringResource(id = R.string.something_went_wrong)
                    }
                    showErrorToast.invoke(msg)
                }
            }
            // init status for next order
            ordersViewModel.initCreateOrderUiState()
        } else if (createOrderState.orderSummary != null) {
            // On success the listener runs once for each order summary, not on every
            // recomposition while orderSummary stays set.
            onControlDraggable(true)
            // Keyed on the summary so a new summary restarts the effect, while recompositions with
            // the same summary do not.
            LaunchedEffect(createOrderState.orderSummary) {
                onCreateOrderFinishListener()
            }
        } else {
            // The idle case also requests a create-order reset, which happens on each composition
            // that has no loading, error or summary.
            onControlDraggable(true)
            // init status for next order
            ordersViewModel.initCreateOrderUiState()
        }

        // validate purchase or order
        // Create order and validate order
        if (validateState.loading) {
            // Validation loading is handled independently of the create-order block above, so both
            // loading screens can be composed at once.
            onControlDraggable(false)
            LoadingScreen()
        } else if (validateState.isValid != null) {
            // Any non-true result, which here means false, shows the limit dialog; true requests
            // order creation for the voucher, and a null voucher means nothing is requested.
            val isValid = validateState.isValid
            if (isValid != true) {
                onControlDraggable(true)
                // Show purchase limit dialog
                showPurchaseLimitDialog.value = true
            } else {
                voucherOfferItem?.let { offerItem ->
                    ordersViewModel.requestCreateOrder(offerItem)
                }
            }
            // init status for next validation
            ordersViewModel.resetCheckValidateOrdersUiState()
        } else if (validateState.error != null) {
            // Validation errors are passed to the shared ErrorHandler instead of a local dialog.
            onControlDraggable(true)
            validateState.error?.let {
                ErrorHandler.handle(it)
            }
            ordersViewModel.resetCheckValidateOrdersUiState()
        }

        // The checks run in a fixed order: app maintenance, DAC maintenance, required update, and
        // finally DAC explicitly not in maintenance.
        if (clickConfirm.value) {
            if (maintenancePair.loading) {
                onControlDraggable(false)
                LoadingScreen()
            } else if (maintenancePair.error == null) {
                // App maintenance and a needed update only clear the flag and unlock the sheet;
                // only DAC maintenance calls the maintenance listener.
                if (maintenancePair.maintenance?.isAppInMaintenance == true) {
                    onControlDraggable(true)
                    clickConfirm.value = false
                } else if (maintenancePair.maintenance?.isDacInMaintenance == true) {
                    onControlDraggable(true)
                    clickConfirm.value = false
                    onShowMaintenanceListener()
                } else if (maintenancePair.needUpdate == true) {
                    onControlDraggable(true)
                    clickConfirm.value = false
                } else if (maintenancePair.maintenance?.isDacInMaintenance == false) {
                    onControlDraggable(true)
                    clickConfirm.value = false

                    // A DAC content offer while a UNLI balance exists first shows the cancel
                    // dialog; any other offer validates a quantity of one straight away, and a
                    // null voucher does nothing.
                    voucherOfferItem?.let { offerItem ->
                        if (
                            offerItem.isDacContentOffer &&
                            balancesUiState.value.UNLIBalance != null
                        ) {
                            // Show cancel UNLI data remind dialog
                            showCancelUNLIDataRemindDialog.value = true
                        } else {
                            ordersViewModel.checkValidateOrders(mapOf(offerItem.offerID to 1))
                        }
                    }
                }
            } else {
                // On a maintenance-check error the flow stops, the flag is cleared and the error
                // goes to ErrorHandler.
                onControlDraggable(true)
                clickConfirm.value = false
                maintenancePair.error?.let {
                    ErrorHandler.handle(it)
                }
            }
        }

        // Transparent full-width container that holds the sheet at the bottom of the root Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            BottomSheetSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                brush = Brush.horizontalGradient(listOf(gradientPurple4, gradientPink2)),
                innerBrush = mainPurple800,
                backgroundColor = mainPurple800
            ) {
                // Scrolls vertically when the sheet content is taller than the space available.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .background(mainPurple800),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Two stacked references: the title column is pinned to the top of the parent,
                    // and the button column is linked to its bottom; both span the parent width.
                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                        val (titleTop, buttonTop) = createRefs()
                        // The agreement state lives only inside this layout and survives
                        // recomposition through remember.
                        var checked by remember { mutableStateOf(false) }

                        Column(
                            modifier = Modifier
                                .constrainAs(titleTop) {
                                    top.linkTo(parent.top)
                                    linkTo(start = parent.start, end = parent.end)
                                    width = Dimension.fillToConstraints
                                }
                                .onGloballyPositioned {
                                    // Stores the measured size on each layout pass.
                                    titleSize.value = it.size
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // This column holds only a 16dp spacer, so the title block acts as top
                            // padding above the agreement row.
                            Column(
                                modifier = Modifier
                                    .padding(start = 24.dp, end = 24.dp, top = 4.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(Modifier.height(16.dp))
                            }
                        }

                        Column(
                            modifier = Modifier
                                .constrainAs(buttonTop) {
                                    // Linking to the title's bottom keeps the buttons directly
                                    // below the title block.
                                    top.linkTo(titleTop.bottom)
                                    linkTo(start = parent.start, end = parent.end)
                                    width = Dimension.fillToConstraints
                                }
                                .onGloballyPositioned {
                                    bottomSize.value = it.size
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Confirm and Agree
                            AgreeCheckUi(
                                modifier = Modifier
                                    .height(50.dp)
                                    .fillMaxWidth(),
                                checked = checked,
                                onCheckedChange = {
                                    checked = it
                                },
                                onTermsClickedListener = onTermsClickedListener
                            )
                            // A confirm tap is ignored until the terms box is checked; when
                            // checked, it opens the how-to-use dialog instead of ordering
                            // directly.
                            ConfirmUi(onButtonClick = {
                                if (checked) {
                                    showRoamingApnDialog.value = true
                                }
                            })
                        }
                    }
                }
            }
        }

        // The guide is composed last in the root Box, so it draws above the sheet, and it reports
        // completion through onEyeGuideFinished.
        if (shouldShowGuide) {
            DacExpandGuideScreen(guideCaseState = guideCaseState.value, onShowCompleted = onEyeGuideFinished)
        }
    }
}

/**
 * Preview wraps an empty theme body, so it renders only the white background.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFF
)
@Composable
fun PreviewExpandConfirmScreen() {
    GomoTheme {
    }
}
