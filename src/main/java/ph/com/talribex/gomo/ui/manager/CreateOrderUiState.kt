package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.model.order.domin.OrderSummary

/**
 * UI State data class holding the create order state
 */
data class CreateOrderUiState(
    val loading: Boolean = false,
    val orderSummary: OrderSummary? = null,
    val error: CreateOrderError? = null,
    val isEmpty: Boolean = false
)
