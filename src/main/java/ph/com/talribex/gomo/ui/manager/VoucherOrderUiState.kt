/*
 * Bundles loading and empty flags, a nullable voucher order list and an optional error.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import app.filter.VoucherUiOrder

/**
 * Nothing here ties empty to voucherOrders, so callers set each independently.
 */
data class VoucherOrderUiState(val loading: Boolean = false,
                               val empty: Boolean = false,
                               val voucherOrders: List<VoucherUiOrder>? = null,
                               val error: GeneralError? = null)
