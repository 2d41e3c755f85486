/*
 * Holds the immutable state of the voucher filter screen. It keeps two sets of category, status
 * and sorting chips: the plain ones and a temp set. It also holds the voucher lists, the selected
 * category tab, and the loading, error, empty and search-key fields.
 */
package ph.com.talribex.gomo.ui.home.voucher

import app.feedback.ScreenItem
import app.filter.VoucherUiOrder
import ph.com.talribex.common.errors.GeneralError

/**
 * Every field has a default, so FilterVoucherUiState() starts with the category and status chips
 * at "All" and both sorting chips blank.
 */
data class FilterVoucherUiState(
    val vouchersViaFilter: List<VoucherUiOrder> = emptyList(),
    val categoryChip: ScreenItem = ScreenItem("All"),
    val statusChip: ScreenItem = ScreenItem("All"),
    val sortingChip: ScreenItem = ScreenItem(""),
    val selectedCategoryTab: String? = null,
    val tempCategoryChip: ScreenItem = ScreenItem("All"),
    val tempStatusChip: ScreenItem = ScreenItem("All"),
    val tempSortingChip: ScreenItem = ScreenItem(""),
    val voucherOrders: List<VoucherUiOrder>? = null,
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val isEmpty: Boolean = false,
    val searchKey: String? = null,
)
