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
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Categories are re-read from the view model on every recomposition, and each one is
        // wrapped in a ScreenItem for the chip list.
        val categoryOptions = viewModel.getFilterCategories().toList().map { ScreenItem(it) }
        // Chip selections are read from the state's value during composition, so any change to the
        // filter state recomposes the sheet.
        ExpandBottomFilter(
            categoryList = categoryOptions,
            sortList = SORT_OPTIONS,
            statusList = STATUS_OPTIONS,
            categoryChip = voucherFilterUiState.value.categoryChip,
            statusChip = voucherFilterUiState.value.statusChip,
            sortingChip = voucherFilterUiState.value.sortingChip,
            onApplyClick = FilterApplyClick(viewModel, scope, modalBottomSheetState),
            onSelectCategory = FilterCategoryChange(viewModel),
            onSelectStatus = FilterStatusChange(viewModel),
            onSelectSort = FilterSortChange(viewModel),
            onDismissClick = FilterDismissClick(viewModel, scope, modalBottomSheetState),
        )
    }
}
