/*
 * Relays each create-order state from the orders view model into the MoCreds view model, copying
 * its four fields in order.
 */
package ph.com.talribex.gomo.ui.mocreds

import ph.com.talribex.gomo.ui.manager.CreateOrderUiState

internal suspend fun MoCredsFragment.observeCreateOrderState() {
  ordersViewModel.createOrderState.collect { uiState ->
    moCredsViewModel.updateOrdersState(
      CreateOrderUiState(
        uiState.loading,
        uiState.orderSummary,
        uiState.error,
        uiState.isEmpty,
      ),
    )
  }
}
