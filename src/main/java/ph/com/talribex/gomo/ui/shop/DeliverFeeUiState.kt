/*
 * Models the delivery fee request as loading, failed with a message, or loaded with a whole-number
 * fee.
 */
package ph.com.talribex.gomo.ui.shop

sealed class DeliverFeeUiState {
    object Loading : DeliverFeeUiState()

    data class Error(val errMsg: String) : DeliverFeeUiState()

    data class Fee(val fee: Int) : DeliverFeeUiState()
}
