/*
 * Builds the voucher filter bottom-sheet body. Category options come from the view model's
 * category tabs, sort and status options come from shared inbox constants, and the current
 * selections come from the filter UI state. Each chip change is routed to its own action object
 * wrapping the view model, and the apply and close actions also take the coroutine scope and sheet
 * state.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.feedback.ScreenItem
import app.filter.InboxOptions.SORT_OPTIONS
import app.filter.InboxOptions.STATUS_OPTIONS
import kotlinx.coroutines.CoroutineScope

/**
 * ModalBottomSheet content for voucher category/status/sort ([ExpandBottomFilter]).
 */
private class VoucherFilterSheetContent(
    private val viewModel: VoucherViewModel,
    private val voucherFilterUiState: State<FilterVoucherUiState>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Rebuilt on each composition, so the category list follows whatever the view model's
        // category tabs hold at that moment; an empty tab list yields no category options.
        val categoryOptions = viewModel.categoryTabs.toList().map { ScreenItem(it) }
        // Reading the three chips from voucherFilterUiState.value here ties this composable to
        // that State, so a new filter state recomposes the sheet with the new selections.
        ExpandBottomFilter(
            filterCategories = categoryOptions,
            filterSort = SORT_OPTIONS,
            filterStatus = STATUS_OPTIONS,
            selectedCategory = voucherFilterUiState.value.categoryChip,
            selectedStatus = voucherFilterUiState.value.statusChip,
            selectedSorting = voucherFilterUiState.value.sortingChip,
            onApplyFilter = VoucherScreenApplyFilterAction(viewModel, scope, modalBottomSheetState),
            onReplaceCategoryChip = VoucherScreenTempCategoryChipAction(viewModel),
            onReplaceStatusChip = VoucherScreenTempStatusChipAction(viewModel),
            onReplaceSortingChip = VoucherScreenTempSortingChipAction(viewModel),
            onCloseBottomSheet = VoucherScreenCancelFilterAction(viewModel, scope, modalBottomSheetState),
        )
    }
}
