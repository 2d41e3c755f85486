/*
 * Adapts the voucher view model and the filter UI state to ExpandBottomFilter. The categories are
 * the view model's tabs wrapped as ScreenItem, the status and sort lists are the fixed inbox
 * option constants, and each chip replacement is an action object bound to the view model.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import app.feedback.ScreenItem
import app.filter.InboxOptions.SORT_OPTIONS
import app.filter.InboxOptions.STATUS_OPTIONS

/**
 * The voucher filter sheet: category, status and sort chips over the pending (temp) choice, which
 * onApplyFilter makes current and onCancel drops.
 */
@Composable
fun ComposeSheetContent(
    voucherViewModel: VoucherViewModel,
    filterUiState: FilterVoucherUiState,
    onApplyFilter: () -> Unit,
    onCancel: () -> Unit,
) {
    // The selections passed in are the temp chips, so chip taps change only the pending choice
    // until onApplyFilter runs. The three action objects are constructed again on every
    // recomposition.
    ExpandBottomFilter(
        filterCategories = voucherViewModel.categoryTabs.map { ScreenItem(it) },
        filterSort = SORT_OPTIONS,
        filterStatus = STATUS_OPTIONS,
        selectedCategory = filterUiState.tempCategoryChip,
        selectedStatus = filterUiState.tempStatusChip,
        selectedSorting = filterUiState.tempSortingChip,
        onCloseBottomSheet = onCancel,
        onReplaceCategoryChip = VoucherScreenTempCategoryChipAction(voucherViewModel),
        onReplaceStatusChip = VoucherScreenTempStatusChipAction(voucherViewModel),
        onReplaceSortingChip = VoucherScreenTempSortingChipAction(voucherViewModel),
        onApplyFilter = onApplyFilter,
    )
}
