/*
 * Builds the guest DAC screen by reading each state holder once per composition and handing plain
 * values and callback objects to GuestDACContent. The constructor gathers view models, shared
 * MutableState holders and outer listeners. invoke is @Composable and uses remember, so it must
 * run inside a composition. The raffle cover URL comes from the "dac_raffle" Strapi config and is
 * null when that config or any field on the path is absent. Callbacks that write caller-owned
 * flags are remembered per holder, while the other callbacks are rebuilt on every pass.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.mocreds.FilterDacUiState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownState
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.promo.PromoContent
import app.promo.RaffleWinnerStrapiConfigsUiState

/**
 * currentSelectedOffer and showRemindDialog are handed to the voucher-click callback, so it works
 * on the same holders the caller owns.
 */
internal class DacScreenContent(
    private val strapiViewModel: StrapiViewModel,
    private val moCredsViewModel: MoCredsViewModel,
    private val refreshing: MutableState<Boolean>,
    private val onBackClickListener: () -> Unit,
    private val requestToLogin: () -> Unit,
    private val onRefreshListener: () -> Unit,
    private val bringIntoSelectedViewRequester: BringIntoViewRequester,
    private val onViewRaffleDetailsListener: () -> Unit,
    private val onSearchWinnersClick: () -> Unit,
    private val isTabDrawn: MutableState<Boolean>,
    private val raffleCountdownState: State<RaffleCountdownState>,
    private val raffleConfigUiState: State<RaffleConfigurationUiState>,
    private val raffleWinnerUiState: State<RaffleWinnerStrapiConfigsUiState>,
    private val contentUiState: State<FilterDacUiState>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val onVoucherItemClickListener: (String) -> Unit,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val showRemindDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val promoStrapiContent =
            StrapiViewModel.getConfig<PromoContent.RaffleDataContent>("dac_raffle", strapiViewModel.configs.value)

        // Reading each State's value during composition subscribes this composable to it, so a
        // change in any of them recomposes the screen with fresh values.
        val isTabDrawn = this.isTabDrawn.value
        val raffleCountdownState = this.raffleCountdownState.value
        val raffleConfigUiState = this.raffleConfigUiState.value
        val raffleWinnerUiState = this.raffleWinnerUiState.value
        val categoryToggleItems = moCredsViewModel.categoryTabs
        val contentUiState = this.contentUiState.value
        val currentSelectedCategoryTabIndex = moCredsViewModel.currentSelectedCategoryTabIndex
        val refreshing = this.refreshing.value
        val raffleCoverUrl: String? = promoStrapiContent?.raffleData?.raffleCover
        // Keyed on the holder rather than its Boolean, so one callback instance survives
        // recomposition and is rebuilt only if a different MutableState is passed in.
        val onRefreshingChange = remember(this.refreshing) { GuestDACRefreshLambda(this.refreshing) }
        // These callbacks are not wrapped in remember, so each recomposition creates new instances
        // around the same captured dependencies.
        val onCategoryTabToggle = CategoryTabToggle(moCredsViewModel)
        val onOpenBottomSheet = OpenBottomSheet(
            scope = scope,
            modalBottomSheetState = modalBottomSheetState
        )
        val onVoucherItemClick = VoucherItemClick(
            moCredsViewModel = moCredsViewModel,
            onVoucherItemClickListener = onVoucherItemClickListener,
            currentSelectedOffer = currentSelectedOffer,
            showRemindDialog = showRemindDialog
        )
        // Each slot this callback receives is forwarded to the view model's onGuideCaseAdd.
        val registerGuideAnchor = GuideAnchorAdd(moCredsViewModel = moCredsViewModel)
        // Clicking the content closes the filter sheet and drops the pending filter.
        val modifier = Modifier.clickable(
            onClick = CloseBottomSheet(
                moCredsViewModel = moCredsViewModel,
                scope = scope,
                modalBottomSheetState = modalBottomSheetState
            )
        )
        // Remembered per holder, like the refresh callback; calling it only ever sets the shared
        // flag to true, and nothing in this class sets it back to false.
        val onTabDrawn = remember(this.isTabDrawn) { TabDrawnSetter(this.isTabDrawn) }

        // disposeGuideAnchor is GuideAnchorIgnore, so anchors are reported on registration while
        // disposal calls from the content do nothing.
        GuestDACContent(
            isTabDrawn = isTabDrawn,
            raffleCountdownState = raffleCountdownState,
            raffleConfigurationUiState = raffleConfigUiState,
            raffleWinnerStrapiConfigsUiState = raffleWinnerUiState,
            categoryToggleItems = categoryToggleItems,
            contentUiState = contentUiState,
            currentSelectedCategoryTabIndex = currentSelectedCategoryTabIndex,
            refreshing = refreshing,
            raffleCoverUrl = raffleCoverUrl,
            onRefreshingChange = onRefreshingChange,
            onCategoryTabToggle = onCategoryTabToggle,
            onOpenBottomSheet = onOpenBottomSheet,
            onVoucherItemClick = onVoucherItemClick,
            registerGuideAnchor = registerGuideAnchor,
            disposeGuideAnchor = GuideAnchorIgnore,
            onBackClickListener = onBackClickListener,
            requestToLogin = requestToLogin,
            onRefreshListener = onRefreshListener,
            modifier = modifier,
            bringIntoSelectedViewRequester = bringIntoSelectedViewRequester,
            onViewRaffleDetailsListener = onViewRaffleDetailsListener,
            onSearchWinnersClick = onSearchWinnersClick,
            onTabDrawn = onTabDrawn
        )
    }
}
