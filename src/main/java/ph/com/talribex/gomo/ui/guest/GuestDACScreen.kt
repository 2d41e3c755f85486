/*
 * Builds the guest 'Mo Creds offers screen. GuestDACScreen owns the coroutine scope, the sheet
 * state, the refresh and tab flags, the selected offer and the log-in reminder flag. It passes the
 * same holders to the filter sheet and to DacScreenContent, so both sides see one selection and
 * one sheet. GuestDACContent is the stateless layout those holders feed. The top-level helpers
 * open and close the sheet through coroutines and decide what a tapped offer does: a voucher opens
 * its detail, and anything else is marked and prompts a log in.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.Card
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.offer.DacOfferItemState
import app.offer.LayoutSlot
import app.promo.RaffleWinnerStrapiConfigsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoCategoryTabs
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.mocreds.FilterDacUiState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownState
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.isDacVoucher

/**
 * The 'Mo Creds offers for a guest: the filter sheet over DacScreenContent. A voucher opens its
 * detail; any other offer asks the guest to log in.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun GuestDACScreen(
    moCredsViewModel: MoCredsViewModel,
    offersViewModel: GetOffersViewModel,
    configViewModel: ConfigViewModel,
    strapiViewModel: StrapiViewModel,
    onNavigateToOtherOffers: () -> Unit,
    onNavigateToGuestVoucherDetail: (String) -> Unit,
    onNavigateToLogin: () -> Unit,
    onBackToFirstPage: () -> Unit,
    onContentClick: (String) -> Unit,
    onNavigateToRaffleDetail: () -> Unit,
    onNavigateToWinners: () -> Unit,
    onPullRefresh: () -> Unit,
) {
    // Tied to this composition, so sheet animations launched in it stop when the screen leaves.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Pull-to-refresh flag handed to DacScreenContent.
    val refreshing = remember { mutableStateOf(false) }
    // Remembered, so onTabDrawn fires once while this screen stays composed.
    val isTabDrawn = remember { mutableStateOf(false) }
    // Set by clickDacOfferItem and read by the sheet and by the reminder's dismiss handler.
    val currentSelectedOffer = remember { mutableStateOf<DacOfferItemState?>(null) }
    val showRemindDialog = remember { mutableStateOf(false) }
    // Each collectAsState below recomposes the screen whenever its flow emits.
    val contentUiState = moCredsViewModel.filterUiState.collectAsState()
    val raffleCountdownState = moCredsViewModel.raffleCountdownState.collectAsState()
    val raffleConfigUiState = configViewModel.raffleConfigUiState.collectAsState()
    val raffleWinnerUiState = strapiViewModel.pages.collectAsState()
    // Shared with the category tabs to bring the selected tab into view.
    val bringIntoSelectedViewRequester = remember { BringIntoViewRequester() }

    // The reminder sits outside the sheet layout and shows while the flag is true. Its dismiss
    // handler is built from both the selection and the flag.
    if (showRemindDialog.value) {
        GomoRemindDialog(
            onDialogDismiss = ClearSelectedOffer(currentSelectedOffer, showRemindDialog),
            textRemind = "Log in to convert your data to this offer.",
            textButton = "Log in",
            onConfirmClick = onNavigateToLogin
        )
    }
    // GuestDACBottomSheetContent returns a lambda that is applied at once to the sheet's column
    // scope.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            GuestDACBottomSheetContent(
                moCredsViewModel, strapiViewModel, currentSelectedOffer, onNavigateToLogin, onContentClick,
                contentUiState, scope, modalBottomSheetState
            )(this)
        }
    ) {
        // DacScreenContent likewise returns a composable that is invoked immediately.
        DacScreenContent(
            strapiViewModel, moCredsViewModel, refreshing, onBackToFirstPage, onNavigateToLogin, onPullRefresh,
            bringIntoSelectedViewRequester, onNavigateToRaffleDetail, onNavigateToWinners, isTabDrawn,
            raffleCountdownState, raffleConfigUiState, raffleWinnerUiState, contentUiState, scope,
            modalBottomSheetState, onNavigateToGuestVoucherDetail, currentSelectedOffer, showRemindDialog
        )()
    }
}

/**
 * Toolbar with log-in, the category tabs with the filter button, the raffle cover and the offers
 * grid under pull-to-refresh.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun GuestDACContent(
    isTabDrawn: Boolean,
    raffleCountdownState: RaffleCountdownState,
    raffleConfigurationUiState: RaffleConfigurationUiState,
    raffleWinnerStrapiConfigsUiState: RaffleWinnerStrapiConfigsUiState,
    categoryToggleItems: List<String>,
    contentUiState: FilterDacUiState,
    currentSelectedCategoryTabIndex: Int,
    refreshing: Boolean,
    raffleCoverUrl: String?,
    onRefreshingChange: (Boolean) -> Unit,
    onCategoryTabToggle: (Int) -> Unit,
    onOpenBottomSheet: () -> Unit,
    onVoucherItemClick: (String) -> Unit,
    registerGuideAnchor: (LayoutSlot) -> Unit,
    disposeGuideAnchor: (LayoutSlot) -> Unit,
    onBackClickListener: () -> Unit,
    requestToLogin: () -> Unit,
    onRefreshListener: () -> Unit,
    modifier: Modifier = Modifier,
    bringIntoSelectedViewRequester: BringIntoViewRequester,
    onViewRaffleDetailsListener: () -> Unit,
    onSearchWinnersClick: () -> Unit,
    onTabDrawn: () -> Unit,
) {
    // The indicator follows the offers' loading flag once a refresh has started.
    LaunchedEffect(contentUiState.loading) { onRefreshingChange(contentUiState.loading) }
    // This effect is only composed while isTabDrawn is false, so onTabDrawn runs once and the
    // effect leaves the composition once the flag flips.
    if (!isTabDrawn) LaunchedEffect(Unit) { onTabDrawn() }
    // refreshing drives the indicator, and a pull calls onRefreshListener.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefreshListener)
    Column(modifier = modifier.fillMaxSize()) {
        GoMoToolbar(
            title = "'Mo Creds",
            onLeftIconClickListener = onBackClickListener,
            rightContent = {
                Text(text = "Log in", modifier = Modifier.clickable(onClick = requestToLogin), style = typography.h4)
            }
        )
        // The tabs' filter button opens the sheet and reports its position as a guide anchor.
        GomoCategoryTabs(
            selectedTabIndex = currentSelectedCategoryTabIndex,
            categoryTabs = categoryToggleItems,
            bringIntoSelectedViewRequester = bringIntoSelectedViewRequester,
            onToggleCategory = onCategoryTabToggle,
            onClickListener = onOpenBottomSheet,
            onAnchorFilterPositioned = registerGuideAnchor
        )
        // pullRefresh on the box lets the pull gesture reach the refresh state from anywhere in
        // the grid.
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            // The full loader replaces the grid only on a first load; during a pull refresh the
            // grid stays and only the indicator spins. Columns are at least 150dp wide: on a 360dp
            // width, 320dp remains after padding, and (320 + 15) / (150 + 15) gives 2 columns.
            if (contentUiState.loading && !refreshing) LoadingScreen()
            else LazyVerticalGrid(
                columns = GridCells.Adaptive(150.dp),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // The header spans every column, so the raffle cover and the winners link sit
                // above the offers.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Column {
                        // No cover url means no cover image.
                        raffleCoverUrl?.let {
                            GoMoImage(
                                modifier = Modifier.fillMaxWidth().clickable(onClick = onViewRaffleDetailsListener),
                                url = it
                            )
                        }
                        // The winners link shows only when a raffle config exists and marks
                        // winners as announced.
                        if (raffleConfigurationUiState.raffleConfig?.winnerAnnounced == true) {
                            Text(
                                text = "Search winners",
                                modifier = Modifier.padding(top = 10.dp).clickable(onClick = onSearchWinnersClick),
                                style = typography.body1
                            )
                        }
                    }
                }
                // A card reports its offer ID to onVoucherItemClick.
                items(contentUiState.dacOffersViaFilter) { item ->
                    Card(modifier = Modifier.clickable { onVoucherItemClick(item.offerItem.offerID) }) {
                        Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            // A missing image name leaves the CDN base url alone as the address.
                            GoMoImage(
                                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                                url = StrapiViewModel.cdnUrl + (item.offerItem.offerImage ?: "")
                            )
                            Text(text = item.offerItem.name ?: "", style = typography.body1)
                        }
                    }
                }
            }
            // Drawn after the grid so it sits on top, at the top centre.
            GoMoPullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Showing is launched in scope because show is a suspending animation. A sheet that is already
 * visible is left as it is.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun showBottomSheet(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    scope.launch { if (!modalBottomSheetState.isVisible) modalBottomSheetState.show() }
}

/**
 * Hides the sheet only if it is visible, in a launched coroutine.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun closeBottomSheet(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    scope.launch { if (modalBottomSheetState.isVisible) modalBottomSheetState.hide() }
}

@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheetAndCancelSelectedFilter(
    moCredsViewModel: MoCredsViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Closing only launches the hide, so cancelSelectFilter runs at once, before the animation
    // ends.
    closeBottomSheet(scope, modalBottomSheetState)
    moCredsViewModel.cancelSelectFilter()
}

@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheetAndApplyFilter(
    moCredsViewModel: MoCredsViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // As above, applySelectedFilter runs while the sheet is still closing.
    closeBottomSheet(scope, modalBottomSheetState)
    moCredsViewModel.applySelectedFilter()
}

/**
 * A voucher opens its detail; any other offer is selected and the log-in reminder shows.
 */
internal fun clickDacOfferItem(
    moCredsViewModel: MoCredsViewModel,
    onVoucherItemClickListener: (String) -> Unit,
    currentSelectedOffer: MutableState<DacOfferItemState?>,
    showRemindDialog: MutableState<Boolean>,
    cta: String
) {
    // cta is the offer ID used to look the offer up.
    val offer = moCredsViewModel.getDacOfferItemByOfferId(cta)
    // A null offer, or one that is not a DAC voucher, takes the else branch.
    if (offer?.offerItem?.isDacVoucher == true) {
        onVoucherItemClickListener(cta)
    } else {
        // On a null offer nothing is marked and the selection is set to null, yet the reminder
        // still shows.
        offer?.setChecked(true)
        currentSelectedOffer.value = offer
        showRemindDialog.value = true
    }
}
