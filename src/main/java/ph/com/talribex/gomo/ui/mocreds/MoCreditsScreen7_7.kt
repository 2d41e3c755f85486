/*
 * Draws the credits screen body from state captured at construction, so invoke() must run inside a
 * composition: it reads string resources and MutableState values there, and a change to any of
 * them runs it again. First it shows each dialog whose flag is set. The flags are checked
 * independently, so more than one dialog can be up at once, and the dismiss handlers are
 * remembered per flag. It then takes one snapshot of raffle, guide, balance, tab and filter state.
 * Last, it builds the callbacks that send taps to the view model and bottom sheet, and passes
 * everything to MoCreditsContent.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import app.offer.DacOfferItemState
import app.offer.FilterAction
import app.promo.PromoContent
import app.promo.RaffleWinnerStrapiConfigsUiState

import kotlinx.coroutines.CoroutineScope

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.preference.DacGuideFlag

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
internal class MoCreditsScreen7_7(private val showCancelUNLIDataRemindDialog: MutableState<Boolean>, private val showRemindDialog: MutableState<Boolean>, private val showBalanceInsufficientDialog: MutableState<Boolean>, private val onGotoDataOfferListener: () -> Unit, private val showPurchaseLimitDialog: MutableState<Boolean>, private val strapiViewModel: StrapiViewModel, private val moCredsViewModel: MoCredsViewModel, private val refreshing: MutableState<Boolean>, private val onRefreshListener: () -> Unit, private val bringIntoSelectedViewRequester: BringIntoViewRequester, private val onViewOwnTicketsListener: () -> Unit, private val onViewRaffleDetailsListener: () -> Unit, private val onSearchWinnersClick: () -> Unit, private val isTabDrawn: MutableState<Boolean>, private val unlimitedBalanceOrderId: MutableState<String?>, private val ordersViewModel: OrdersViewModel, private val remindMessage: MutableState<String>, private val raffleCountdownState: State<RaffleCountdownState>, private val raffleConfigUiState: State<RaffleConfigurationUiState>, private val raffleWinnerUiState: State<RaffleWinnerStrapiConfigsUiState>, private val eyeGuideState: State<DacGuideFlag>, private val balancesUiState: State<BalancesUiState>, private val contentUiState: State<FilterDacUiState>, private val scope: CoroutineScope, private val bottomSheetType: MutableState<FilterAction>, private val currentSelectedOffer: MutableState<DacOfferItemState?>, private val modalBottomSheetState: ModalBottomSheetState, private val onVoucherItemClickListener: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        // The four strings are resolved only while this flag is true, since stringResource may
        // only be called during composition.
        if (showCancelUNLIDataRemindDialog.value) {
            val title = stringResource(R.string.unisocial_cancel_unlidata_reminder_title)
            val message = stringResource(R.string.unisocial_cancel_unlidata_reminder_message)
            val cancelText = stringResource(R.string.cancel_button_desc)
            val confirmText = stringResource(R.string.continue_button_desc)
            // remember keyed on the flag object keeps one dismiss and one cancel instance across
            // recompositions, so the dialog gets stable lambdas. A new instance is created only
            // when a different MutableState is passed in.
            val onDismiss = remember(this.showCancelUNLIDataRemindDialog) { HideCancelUnliDataRemindDialog(this.showCancelUNLIDataRemindDialog) }
            val onCancel = remember(this.showCancelUNLIDataRemindDialog) { ShowCancelDialogDismiss(this.showCancelUNLIDataRemindDialog) }
            // The top button carries the confirm text and the bottom one the cancel text. The
            // confirm handler receives the order-id holder itself and the orders view model, and
            // it is built fresh on every recomposition.
            GomoTwoButtonDialog(onDismiss, onCancelClick = onCancel, title = title, textMessage = message, onConfirmClick = CancelUnlimitedBalanceOrder(this.unlimitedBalanceOrderId, this.ordersViewModel), textBottomButton = cancelText, textTopButton = confirmText)
        }
        if (showRemindDialog.value) {
            // Reading remindMessage.value here subscribes to it, so a message set after the flag
            // is raised still updates the open dialog.
            GomoRemindDialog(remember(this.showRemindDialog) { HideRemindDialog(this.showRemindDialog) }, this.remindMessage.value)
        }
        if (showBalanceInsufficientDialog.value) {
            // Unlike the plain reminder, this dialog also wires a confirm action, which goes to
            // onGotoDataOfferListener.
            GomoRemindDialog(remember(this.showBalanceInsufficientDialog) { HideBalanceInsufficientDialog(this.showBalanceInsufficientDialog) }, stringResource(R.string.not_enough_load_title), AnnotatedString(stringResource(R.string.not_enough_load_message)), onConfirmClick = this.onGotoDataOfferListener)
        }
        if (showPurchaseLimitDialog.value) {
            GomoRemindDialog(remember(this.showPurchaseLimitDialog) { HidePurchaseLimitDialog(this.showPurchaseLimitDialog) }, stringResource(R.string.purchase_limit_reached_title), AnnotatedString(stringResource(R.string.purchase_limit_reached_message)))
        }
        // Looks up the "dac_raffle" entry in the current Strapi configs. A missing entry gives
        // null, and the safe calls further down turn that into a null cover URL.
        val raffleInfo = StrapiViewModel.getConfig<PromoContent.RaffleDataContent>("dac_raffle", this.strapiViewModel.configs.value)
        // Each .value read below subscribes this composition to that state. balancesRefreshTime
        // and categoryTabs are plain view model vars, so changes to them only show when something
        // else triggers a recomposition; currentSelectedCategoryTabIndex is Compose state and does
        // trigger one.
        val isTabDrawn = this.isTabDrawn.value
        val countdownState = this.raffleCountdownState.value
        val raffleState = this.raffleConfigUiState.value
        val raffleWinnerUibState = this.raffleWinnerUiState.value
        val dacGuideFlag = this.eyeGuideState.value
        val balancesRefreshTime = this.moCredsViewModel.balancesRefreshTime
        val balancesUiState = this.balancesUiState.value
        val categoryTabList: List<String> = this.moCredsViewModel.categoryTabs
        val contentUiState = this.contentUiState.value
        val selectedCategoryTabIndex = this.moCredsViewModel.currentSelectedCategoryTabIndex
        val isRefreshing = this.refreshing.value
        val raffleCoverUrl = raffleInfo?.raffleData?.raffleCover
        // The click handler receives the view model, scope, sheet type, selected offer and sheet
        // state. It is rebuilt on each recomposition, unlike the remembered callbacks.
        val modifier = Modifier.clickable(onClick = CloseBottomSheetAndCancelFilter(this.moCredsViewModel, this.scope, this.bottomSheetType, this.currentSelectedOffer, this.modalBottomSheetState))
        // Remembered per MutableState, like the dialog handlers; function9 to function14, which
        // wrap the view model, are created anew on every pass.
        val function1 = remember(this.refreshing) { SetRefreshing(this.refreshing) }
        val function9 = ToggleCategoryTab(this.moCredsViewModel)
        val function10 = ShowFilterSheet(this.bottomSheetType, this.moCredsViewModel, this.scope, this.modalBottomSheetState)
        val function11 = ClickDacOfferItem(this.moCredsViewModel, this.onVoucherItemClickListener, this.currentSelectedOffer, this.bottomSheetType, this.scope, this.modalBottomSheetState)
        val function12 = GuideCaseAdd1(this.moCredsViewModel)
        val function13 = GuideCaseAdd2(this.moCredsViewModel)
        val function14 = GuideCaseAdd3(this.moCredsViewModel)
        val function15 = remember(this.isTabDrawn) { SetTabDrawnTrue(this.isTabDrawn) }
        // The arguments are positional, so their order must match MoCreditsContent's parameters.
        // Swapping two lambdas of the same type would still compile but would wire the wrong
        // action.
        MoCreditsContent(isTabDrawn, countdownState, raffleState, raffleWinnerUibState, dacGuideFlag, balancesUiState, categoryTabList, contentUiState, selectedCategoryTabIndex, isRefreshing, raffleCoverUrl, function1, function9, function10, function11, this.onRefreshListener, function12, function13, function14, modifier, balancesRefreshTime, this.bringIntoSelectedViewRequester, this.onViewOwnTicketsListener, this.onViewRaffleDetailsListener, this.onSearchWinnersClick, function15)
    }
}
