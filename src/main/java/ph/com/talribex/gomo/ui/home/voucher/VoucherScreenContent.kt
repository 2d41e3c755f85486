/*
 * Wires the voucher screen's state and callbacks into VoucherWindowContent. The tab-drawn flag and
 * the filter state are read from Compose state holders, and category toggles are forwarded to the
 * view model. The options button opens the modal bottom sheet through the shared scope and sheet
 * state. The tab-drawn flag is set through the same MutableState it is read from.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * Voucher screen content that renders [VoucherWindowContent].
 */
private class VoucherScreenContent(
    private val viewModel: VoucherViewModel,
    private val bringIntoSelectedViewRequester: BringIntoViewRequester,
    private val onBackClick: () -> Unit,
    private val onGoSearchScreen: () -> Unit,
    private val onVoucherItemClick: (String) -> Unit,
    private val onRedeemBtnClick: () -> Unit,
    private val onRefreshOrderVouchers: () -> Unit,
    private val isTabDrawn: MutableState<Boolean>,
    private val voucherFilterUiState: State<FilterVoucherUiState>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading both values at the top subscribes this composable to the two states, so setting
        // the tab-drawn flag or emitting a new filter state triggers recomposition.
        val voucherTabDrawn = isTabDrawn.value
        val filterUi = voucherFilterUiState.value
        // The item-click and tab-drawn lambdas are remembered keyed on the objects they capture,
        // so the same instances are passed across recompositions until those objects change;
        // onTabDrawnFinish sets isTabDrawn to true, which is read back above on the next
        // composition.
        VoucherWindowContent(
            isTabDrawn = voucherTabDrawn,
            filterUiState = filterUi,
            requester = bringIntoSelectedViewRequester,
            categoryTabs = viewModel.categoryTabs,
            selectedTabIndex = viewModel.currentSelectedCategoryTabIndex,
            onBackClick = onBackClick,
            onGoSearchScreen = onGoSearchScreen,
            onToggleCategory = { viewModel.onToggleCategoryTab(it) },
            onOptionClick = { showBottomSheet(scope, modalBottomSheetState) },
            onVoucherItemClick = remember(onVoucherItemClick) { { id: String -> onVoucherItemClick(id) } },
            onRedeemBtnClick = onRedeemBtnClick,
            onRefreshOrderVouchers = onRefreshOrderVouchers,
            onTabDrawnFinish = remember(isTabDrawn) { { isTabDrawn.value = true } },
        )
    }
}
