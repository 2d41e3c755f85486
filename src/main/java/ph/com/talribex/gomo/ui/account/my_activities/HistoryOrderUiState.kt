/*
 * Order-history screen state; by default nothing is loading or empty, and no orders or error are
 * held.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.order.domin.HistoryOrders

data class HistoryOrderUiState(
    val loading: Boolean = false,
    val empty: Boolean = false,
    val historyOrders: HistoryOrders? = null,
    val error: GeneralError? = null
)
