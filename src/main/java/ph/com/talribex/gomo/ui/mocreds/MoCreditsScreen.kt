/*
 * Builds the 'Mo Creds tab around one modal bottom sheet whose body switches between the filter
 * and an offer's confirm step according to a FilterAction state. MoCreditsScreen owns the local
 * state (selected offer, sheet type, dialog flags, refresh and tab flags, a confirm trigger),
 * collects the view models' flows, and hands these holders to the content, sheet and guide pieces.
 * A purchase runs as a chain of effects: confirm sets a trigger, the maintenance result gates a
 * validation request, a valid result requests the order, and the order result closes the sheet or
 * raises a dialog. The helper functions at the end show, close and fill the sheet, and every close
 * clears the selected offer's check.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.ScreenItem
import app.offer.DacOfferItemState
import app.offer.FilterAction
import app.offer.LayoutSlot
import app.offer.WidgetType
import app.promo.RaffleWinnerStrapiConfigsUiState
import app.datetime.formatGigabytesOrNa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoCategoryTabs
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.eye_guide.DacEyeGuideScreen
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned
import ph.com.talribex.gomo.ui.mocreds.mall.DacOffersContent
import ph.com.talribex.gomo.ui.mocreds.mall.DacRaffleContent
import ph.com.talribex.gomo.ui.mocreds.mall.ExpandBottomConfirm
import ph.com.talribex.gomo.ui.mocreds.mall.ExpandBottomFilter
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.isDacContentOffer
import ph.com.talribex.model.offers.domain.shouldShowDetails
import ph.com.talribex.model.preference.DacGuideFlag

/**
 * The 'Mo Creds tab: the offers content under a bottom sheet that holds either the filter or the
 * confirm step of an offer without details, the dialogs of the order flow, and the offer-list
 * coach marks over both. Written from MoCredsContent's call and the pieces beside it
 * (MoCreditsScreen7_7..9, BottomSheetContentHost, the dialog and sheet callbacks).
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun MoCreditsScreen(
    moCredsViewModel: MoCredsViewModel,
    ordersViewModel: OrdersViewModel,
    configViewModel: ConfigViewModel,
    balancesViewModel: BalancesViewModel,
    strapiViewModel: StrapiViewModel,
    onVoucherItemClickListener: (String) -> Unit,
    onRefreshListener: () -> Unit,
    onTermsClickedListener: () -> Unit,
    onCreateOrderFinishListener: () -> Unit,
    onOpenDataOffers: () -> Unit,
    onOpenRaffleDetail: () -> Unit,
    onOpenMyRaffleTickets: () -> Unit,
    onMarketLinkClick: (String) -> Unit,
    onOpenSearchWinners: () -> Unit,
    onOpenMaintenance: () -> Unit,
) {
    // The scope belongs to this composition, so sheet animations launched from it are cancelled
    // when the screen leaves.
    val scope = rememberCoroutineScope()
    // Holds the offer whose confirm step is open. It is checked when selected and unchecked on
    // each close path.
    val currentSelectedOffer = remember { mutableStateOf<DacOfferItemState?>(null) }
    // Hiding the sheet by a swipe or a scrim tap drops the pending filter choice and the selected offer, as the cancel does.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // The callback returns true in every case, so no sheet change is ever blocked; it
                // only clears state on the way to Hidden.
                moCredsViewModel.cancelSelectFilter()
                currentSelectedOffer.value?.setChecked(false)
                currentSelectedOffer.value = null
            }
            true
        })
    // Starts at FILTER. clickDacOfferItem switches it to CONFIRM, and closeBottomSheet switches it
    // back only after the hide animation.
    val bottomSheetType = remember { mutableStateOf(FilterAction.FILTER) }
    // Each dialog has its own flag. The effects below and the setter helpers at the end raise
    // them, and MoCreditsScreen7_7 receives them.
    val showCancelUNLIDataRemindDialog = remember { mutableStateOf(false) }
    val showRemindDialog = remember { mutableStateOf(false) }
    val showBalanceInsufficientDialog = remember { mutableStateOf(false) }
    val showPurchaseLimitDialog = remember { mutableStateOf(false) }
    // Set to the pending-unlimited-order string before the remind dialog is raised.
    val remindMessage = remember { mutableStateOf("") }
    // The order id of the current unlimited balance, stored just before the cancel-unlimited
    // reminder opens.
    val unlimitedBalanceOrderId = remember { mutableStateOf<String?>(null) }
    // A pull sets this to true, and MoCreditsContent sets it back to false when content loading
    // ends.
    val refreshing = remember { mutableStateOf(false) }
    // Stays false until MoCreditsContent first composes and reports the tabs as drawn; the scroll
    // effect below waits for it.
    val isTabDrawn = remember { mutableStateOf(false) }
    // A one-shot trigger: the sheet's confirm sets it, and the purchase effect consumes it.
    val clickConfirm = remember { mutableStateOf(false) }
    val bringIntoSelectedViewRequester = remember { BringIntoViewRequester() }

    // These stay as State holders rather than delegated values, so they can be passed as they are
    // to the sheet, content and guide pieces.
    val raffleCountdownState = moCredsViewModel.raffleCountdownState.collectAsState()
    val raffleConfigUiState = configViewModel.raffleConfigUiState.collectAsState()
    val raffleWinnerUiState = strapiViewModel.pages.collectAsState()
    val eyeGuideState = moCredsViewModel.dacGuideFlag.collectAsState()
    val balancesUiState = moCredsViewModel.balancesUiState.collectAsState()
    val contentUiState = moCredsViewModel.filterUiState.collectAsState()
    val createOrderState by moCredsViewModel.createOrderState.collectAsState()
    val validateState by ordersViewModel.validatePurchasableUiState.collectAsState()
    val maintenancePair by configViewModel.checkMaintenanceAndUpdateState.collectAsState()
    // LiveData observed as state; it is null until the first value arrives.
    val shouldCloseBottomSheet by moCredsViewModel.shouldCloseBottomSheet.observeAsState()
    // Keeps the config live data observed, so the raffle cover follows the CMS.
    strapiViewModel.configs.observeAsState()

    // The back press asks for the sheet to close (MoCredsFragment.onBackPressed).
    LaunchedEffect(shouldCloseBottomSheet) {
        // Comparing with true treats null and false the same.
        if (shouldCloseBottomSheet == true) {
            closeBottomSheetAndCancelSelectedFilter(moCredsViewModel, scope, bottomSheetType, currentSelectedOffer, modalBottomSheetState)
            // Resetting the flag matters because the effect restarts only when its key changes, so
            // a later close request would otherwise be missed.
            moCredsViewModel.resetCloseBottomSheet()
        }
    }
    // Mirrors visibility into the view model after every change, including swipes; showBottomSheet
    // and closeBottomSheet also set it immediately.
    LaunchedEffect(modalBottomSheetState.isVisible) { moCredsViewModel.isBottomSheetShowing = modalBottomSheetState.isVisible }
    // Waits for the category tabs' first layout before scrolling the selected tab into view.
    LaunchedEffect(moCredsViewModel.currentSelectedCategoryTabIndex, isTabDrawn.value) {
        // The tab index is a key, so each tab change scrolls again once the tabs have been drawn.
        if (isTabDrawn.value) bringIntoSelectedViewRequester.bringIntoView()
    }

    // Confirm: the maintenance check, then the purchase validation, then the order.
    LaunchedEffect(maintenancePair, clickConfirm.value) {
        val offer = currentSelectedOffer.value?.offerItem
        // While the maintenance check is loading, the trigger stays set, so the effect runs again
        // when the next maintenance value arrives.
        if (!clickConfirm.value || maintenancePair.loading) return@LaunchedEffect
        // The trigger is consumed before the checks below, so a blocked purchase needs a new
        // confirm tap.
        clickConfirm.value = false
        val maintenance = maintenancePair.maintenance
        // DAC maintenance (the app's own is handled by the activity) opens the maintenance screen.
        if (maintenance?.isAppInMaintenance != true && maintenance?.isDacInMaintenance == true) onOpenMaintenance()
        // Any error, missing result, app or DAC maintenance, required update, or missing offer
        // stops the purchase. For example, isAppInMaintenance false with isDacInMaintenance true
        // opens the maintenance screen on the line above and then returns here.
        if (maintenancePair.error != null || maintenance == null || maintenance.isAppInMaintenance == true ||
            maintenance.isDacInMaintenance == true || maintenancePair.needUpdate == true || offer == null) return@LaunchedEffect
        // A DAC content offer bought while an unlimited balance exists first asks about cancelling
        // that order, and validation is skipped.
        if (offer.isDacContentOffer && balancesUiState.value.UNLIBalance != null) {
            unlimitedBalanceOrderId.value = balancesUiState.value.UNLIBalance?.orderId
            showCancelUNLIDataRemindDialog.value = true
        } else {
            // Validates quantity 1 of the offer; the answer arrives through validateState.
            ordersViewModel.checkValidateOrders(mapOf(offer.offerID to 1))
        }
    }
    LaunchedEffect(validateState) {
        // A null isValid means there is no result yet (initial or just reset), so the effect does
        // nothing.
        val isValid = validateState.isValid ?: return@LaunchedEffect
        if (isValid) currentSelectedOffer.value?.let { ordersViewModel.requestCreateOrder(it.offerItem) }
        else showPurchaseLimitDialog.value = true
        // Resetting after handling keeps the same result from acting twice and lets the next
        // validation emit a fresh value.
        ordersViewModel.resetCheckValidateOrdersUiState()
    }
    // Read during composition because stringResource is composable and cannot be called inside the
    // effect.
    val existingUnliMessage = stringResource(R.string.cancel_existing_unli_order)
    LaunchedEffect(createOrderState) {
        when {
            // An order summary closes the sheet and notifies only while the sheet is still on the
            // confirm step.
            createOrderState.orderSummary != null && bottomSheetType.value == FilterAction.CONFIRM ->
                LaunchSheetCloseAndNotify(scope, onCreateOrderFinishListener, modalBottomSheetState)()
            createOrderState.error is CreateOrderError.ExistPendingUNLIData -> {
                remindMessage.value = existingUnliMessage
                showRemindDialog.value = true
            }
            createOrderState.error is CreateOrderError.BalanceInsufficient -> showBalanceInsufficientDialog.value = true
        }
        // Only errors are cleared here, after their dialog flag is set, so the same error is not
        // handled again.
        if (createOrderState.error != null) ordersViewModel.initCreateOrderUiState()
    }

    // The guide needs the offer tour at version 0, loading finished, and at least one filtered
    // offer to anchor its step.
    val showGuide = eyeGuideState.value.offerCurrentVersion == 0 && !contentUiState.value.loading &&
        contentUiState.value.dacOffersViaFilter.isNotEmpty()
    // While the guide is shown, onBottomNavStateChange receives false.
    LaunchedEffect(showGuide) { if (showGuide) moCredsViewModel.onBottomNavStateChange(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The sheet body comes from BottomSheetContentHost, built from the shared holders and
        // invoked with the sheet's ColumnScope as receiver.
        ModalBottomSheetLayout(
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetContent = {
                BottomSheetContentHost(
                    moCredsViewModel, strapiViewModel, onTermsClickedListener, onOpenDataOffers, onMarketLinkClick,
                    bottomSheetType, currentSelectedOffer, balancesUiState, contentUiState, scope, modalBottomSheetState,
                    configViewModel, clickConfirm
                )(this)
            }
        ) {
            MoCreditsScreen7_7(
                showCancelUNLIDataRemindDialog, showRemindDialog, showBalanceInsufficientDialog, onOpenDataOffers,
                showPurchaseLimitDialog, strapiViewModel, moCredsViewModel, refreshing, onRefreshListener,
                bringIntoSelectedViewRequester, onOpenMyRaffleTickets, onOpenRaffleDetail, onOpenSearchWinners, isTabDrawn,
                unlimitedBalanceOrderId, ordersViewModel, remindMessage, raffleCountdownState, raffleConfigUiState,
                raffleWinnerUiState, eyeGuideState, balancesUiState, contentUiState, scope, bottomSheetType,
                currentSelectedOffer, modalBottomSheetState, onVoucherItemClickListener
            )()
        }
        // The guide is drawn after the sheet layout in the Box, so it lies over both the sheet and
        // the content.
        if (showGuide) {
            DacEyeGuideScreen(
                moCredsViewModel.guideCaseState,
                MoCreditsScreen7_8(moCredsViewModel, scope, bottomSheetType, currentSelectedOffer, modalBottomSheetState),
                MoCreditsScreen7_9(moCredsViewModel, scope, modalBottomSheetState, bottomSheetType, currentSelectedOffer)
            )
        }
    }
}

/**
 * The bar with the MoCreds balance, the category tabs with the filter button, and under
 * pull-to-refresh either the raffle page (Raffle tab) or the offers grid. The coach-mark anchors
 * (balance, first offer, filter) are reported only while the offer-list tour has not been seen.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun MoCreditsContent(
    isTabDrawn: Boolean,
    raffleCountdownState: RaffleCountdownState,
    raffleConfigUiState: RaffleConfigurationUiState,
    raffleWinnerUiState: RaffleWinnerStrapiConfigsUiState,
    dacGuideFlag: DacGuideFlag,
    balancesUiState: BalancesUiState,
    categoryTabs: List<String>,
    contentUiState: FilterDacUiState,
    currentSelectedCategoryTabIndex: Int,
    refreshing: Boolean,
    raffleCoverUrl: String?,
    onRefreshingChange: (Boolean) -> Unit,
    onCategoryTabToggle: (Int) -> Unit,
    onOpenBottomSheet: () -> Unit,
    onVoucherItemClick: (String) -> Unit,
    onRefreshListener: () -> Unit,
    registerBalanceAnchor: (LayoutSlot) -> Unit,
    registerOfferAnchor: (LayoutSlot) -> Unit,
    registerFilterAnchor: (LayoutSlot) -> Unit,
    modifier: Modifier = Modifier,
    balancesRefreshTime: Long,
    bringIntoSelectedViewRequester: BringIntoViewRequester,
    onViewOwnTicketsListener: () -> Unit,
    onViewRaffleDetailsListener: () -> Unit,
    onSearchWinnersClick: () -> Unit,
    onTabDrawn: () -> Unit,
) {
    // Anchors are registered only while the tour is unseen; otherwise null or no-op lambdas are
    // passed down.
    val showTour = dacGuideFlag.offerCurrentVersion == 0
    // Ends the refresh indicator once content loading finishes, whether the load came from a pull
    // or elsewhere.
    LaunchedEffect(contentUiState.loading) { if (!contentUiState.loading) onRefreshingChange(false) }
    // The effect runs once when the composable enters with isTabDrawn false, and leaves
    // composition when the flag flips to true.
    if (!isTabDrawn) LaunchedEffect(Unit) { onTabDrawn() }
    // A pull sets the refreshing flag before the refresh runs.
    val pullRefreshState = rememberPullRefreshState(refreshing, { onRefreshingChange(true); onRefreshListener() })
    Column(modifier = modifier.fillMaxSize()) {
        MoCreditsBar(balancesUiState, balancesRefreshTime, if (showTour) registerBalanceAnchor else null)
        GomoCategoryTabs(
            selectedTabIndex = currentSelectedCategoryTabIndex,
            categoryTabs = categoryTabs,
            bringIntoSelectedViewRequester = bringIntoSelectedViewRequester,
            onToggleCategory = onCategoryTabToggle,
            onClickListener = onOpenBottomSheet,
            onAnchorFilterPositioned = if (showTour) registerFilterAnchor else null
        )
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            // The loader replaces the list only for loads that did not start from a pull; during a
            // pull, the current list stays under the indicator.
            if (contentUiState.loading && !refreshing) {
                LoadingScreen()
            } else if (categoryTabs.getOrNull(currentSelectedCategoryTabIndex) == "Raffle") {
                DacRaffleContent(
                    raffleCountdownState = raffleCountdownState,
                    raffleConfigUiState = raffleConfigUiState,
                    raffleWinnerUiState = raffleWinnerUiState,
                    dacOffers = contentUiState.dacOffersViaFilter,
                    boardImg = raffleCoverUrl.orEmpty(),
                    onItemClick = onVoucherItemClick,
                    onAnchorPositioned = if (showTour) registerOfferAnchor else ({}),
                    onViewOwnTicketsListener = onViewOwnTicketsListener,
                    onViewRaffleDetailsListener = onViewRaffleDetailsListener,
                    onSearchWinnersClick = onSearchWinnersClick
                )
            } else {
                DacOffersContent(
                    dacOffers = contentUiState.dacOffersViaFilter,
                    onItemClick = onVoucherItemClick,
                    onAnchorPositioned = if (showTour) registerOfferAnchor else ({})
                )
            }
            // The indicator is drawn last in the Box, so it stays above the list.
            GoMoPullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/** The toolbar titled 'Mo Creds and, under it, the MoCreds balance (coach-mark step 0). */
@Composable
fun MoCreditsBar(balancesUiState: BalancesUiState, balancesRefreshTime: Long, onAnchorPositioned: ((LayoutSlot) -> Unit)?) {
    // Shows "..." until balances arrive. Otherwise availableAmount is summed with null counted as
    // 0, so 1.5, null and 2.0 give 3.5 for formatGigabytesOrNa.
    val balanceAmount = if (balancesUiState.balances == null) "..."
        else formatGigabytesOrNa(balancesUiState.balances.sumOf { it.availableAmount ?: 0.0 })
    // The refresh time in epoch milliseconds is formatted with the "MMM d, h:mm a" pattern in the
    // English locale and the device's default time zone.
    val subTime = "As of " + java.text.SimpleDateFormat("MMM d, h:mm a", java.util.Locale.ENGLISH).format(java.util.Date(balancesRefreshTime))
    Column(modifier = Modifier.fillMaxWidth()) {
        GoMoToolbar(title = "'Mo Creds", hideBackIcon = true)
        // The anchor modifier is added only when a callback is given; it registers step 0 with the
        // amount and the time as the coach-mark message.
        DACBalance(
            balancesUiState, balanceAmount, subTime,
            modifier = if (onAnchorPositioned == null) Modifier else Modifier.onAbsolutePositioned(
                index = 0,
                anchorType = WidgetType.TITLE,
                anchorMsg = listOf(balanceAmount, subTime),
                content = { MoCreditsBarLambda2(balancesUiState, balanceAmount, subTime).invoke(it) },
                onAnchorPositioned = onAnchorPositioned
            )
        )
    }
}

/** The summed MoCreds balance and when it was read. */
@Composable
fun DACBalance(balancesUiState: BalancesUiState, balanceAmount: String, subTime: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
        Text(text = balanceAmount, style = typography.h2)
        // An error replaces only the time line; the amount line still shows.
        Text(text = if (balancesUiState.error != null) "Balance unavailable" else subTime, style = typography.caption)
    }
}

/** The sheet's body: the filter, or the confirm step of the selected offer. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BottomSheetContent(
    moCredsViewModel: MoCredsViewModel,
    strapiViewModel: StrapiViewModel,
    bottomSheetType: FilterAction,
    currentSelectedOffer: DacOfferItemState?,
    categoryChips: List<ScreenItem>,
    sortingChips: List<ScreenItem>,
    selectedCategoryChip: ScreenItem,
    selectedSortingChip: ScreenItem,
    balancesUiState: BalancesUiState,
    onCancel: () -> Unit,
    onReplaceCategoryChip: (ScreenItem) -> Unit,
    onReplaceSortingChip: (ScreenItem) -> Unit,
    onConfirmClicked: (Boolean) -> Unit,
    onApplyFilter: () -> Unit,
    onTermsClickedListener: () -> Unit,
    onGotoDataOfferListener: () -> Unit,
    onLinkClickListener: (String) -> Unit,
) {
    // FilterAction has the two branches used here, so the sheet shows either the filter or the
    // confirm step of currentSelectedOffer.
    when (bottomSheetType) {
        FilterAction.FILTER -> ExpandBottomFilter(
            moCredsViewModel, categoryChips, sortingChips, selectedCategoryChip, selectedSortingChip,
            onCancel, onReplaceCategoryChip, onReplaceSortingChip, onApplyFilter
        )
        FilterAction.CONFIRM -> ExpandBottomConfirm(
            strapiViewModel, currentSelectedOffer, balancesUiState,
            onConfirmClickedListener = onConfirmClicked,
            onGotoDataOfferListener = onGotoDataOfferListener,
            onTermsClickedListener = onTermsClickedListener,
            onLinkClickListener = onLinkClickListener
        )
    }
}

/**
 * Sets the flag immediately, before the animation, and skips show when the sheet is already
 * visible.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun showBottomSheet(moCredsViewModel: MoCredsViewModel, scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    moCredsViewModel.isBottomSheetShowing = true
    scope.launch { if (!modalBottomSheetState.isVisible) modalBottomSheetState.show() }
}

/** Hides the sheet and forgets the selected offer; the sheet goes back to the filter. */
@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheet(
    moCredsViewModel: MoCredsViewModel,
    scope: CoroutineScope,
    bottomSheetType: MutableState<FilterAction>,
    currentSelectedOffer: MutableState<DacOfferItemState?>,
    modalBottomSheetState: ModalBottomSheetState
) {
    // The flag and the selection are cleared at once, but the sheet type resets only after hide
    // finishes, so the confirm content stays in place during the slide-down.
    moCredsViewModel.isBottomSheetShowing = false
    currentSelectedOffer.value?.setChecked(false)
    currentSelectedOffer.value = null
    scope.launch {
        if (modalBottomSheetState.isVisible) modalBottomSheetState.hide()
        bottomSheetType.value = FilterAction.FILTER
    }
}

/** Suspends until the sheet is hidden. */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun closeBottomSheetSynchronously(modalBottomSheetState: ModalBottomSheetState) {
    MoCreditsScreenLambda7(modalBottomSheetState).invoke()
}

/**
 * Closes the sheet and drops the pending filter choice; the back-press request uses this.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheetAndCancelSelectedFilter(
    moCredsViewModel: MoCredsViewModel,
    scope: CoroutineScope,
    bottomSheetType: MutableState<FilterAction>,
    currentSelectedOffer: MutableState<DacOfferItemState?>,
    modalBottomSheetState: ModalBottomSheetState
) {
    closeBottomSheet(moCredsViewModel, scope, bottomSheetType, currentSelectedOffer, modalBottomSheetState)
    moCredsViewModel.cancelSelectFilter()
}

/**
 * Starts closing the sheet, then makes the pending filter choice current.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheetAndApplyFilter(
    moCredsViewModel: MoCredsViewModel,
    scope: CoroutineScope,
    bottomSheetType: MutableState<FilterAction>,
    currentSelectedOffer: MutableState<DacOfferItemState?>,
    modalBottomSheetState: ModalBottomSheetState
) {
    closeBottomSheet(moCredsViewModel, scope, bottomSheetType, currentSelectedOffer, modalBottomSheetState)
    moCredsViewModel.applySelectedFilter()
}

/**
 * An offer with details (voucher, donation, content, roaming) opens them; any other offer is
 * selected and its confirm step opens in the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun clickDacOfferItem(
    moCredsViewModel: MoCredsViewModel,
    onVoucherItemClickListener: (String) -> Unit,
    currentSelectedOffer: MutableState<DacOfferItemState?>,
    bottomSheetType: MutableState<FilterAction>,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    offerId: String
) {
    // A tap on an id the view model does not know is ignored.
    val offer = moCredsViewModel.getDacOfferItemByOfferId(offerId) ?: return
    if (offer.offerItem.shouldShowDetails) {
        onVoucherItemClickListener(offerId)
    } else {
        // The offer is checked and stored, and the sheet type is set, before showing, so the
        // confirm step has its offer when the sheet appears.
        offer.setChecked(true)
        currentSelectedOffer.value = offer
        bottomSheetType.value = FilterAction.CONFIRM
        showBottomSheet(moCredsViewModel, scope, modalBottomSheetState)
    }
}

/**
 * Thin setters and a getter over the holders MoCreditsScreen creates; each one writes or reads the
 * holder's value and does nothing else.
 */
internal fun setShowRemindDialog(state: MutableState<Boolean>, show: Boolean) { state.value = show }
internal fun setShowBalanceInsufficientDialog(state: MutableState<Boolean>, show: Boolean) { state.value = show }
internal fun setShowPurchaseLimitDialog(state: MutableState<Boolean>, show: Boolean) { state.value = show }
internal fun setShowCancelUnliDataRemindDialog(state: MutableState<Boolean>, show: Boolean) { state.value = show }
internal fun setRefreshing(state: MutableState<Boolean>, refreshing: Boolean) { state.value = refreshing }
internal fun setIsTabDrawn(state: MutableState<Boolean>, drawn: Boolean) { state.value = drawn }
internal fun getUnlimitedBalanceOrderId(state: MutableState<String?>): String? = state.value
internal fun setUnlimitedBalanceOrderId(state: MutableState<String?>, id: String?) { state.value = id }
