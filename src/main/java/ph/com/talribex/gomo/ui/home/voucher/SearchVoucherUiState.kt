/*
 * Holds the vouchers found by search, an empty list by default.
 */
package ph.com.talribex.gomo.ui.home.voucher

import app.filter.VoucherUiOrder

data class SearchVoucherUiState(
    val vouchersViaSearch: List<VoucherUiOrder> = emptyList(),
)
