/*
 * Single checkout screen state built by CheckoutModelState.toUiState, carrying a remind type or
 * verify result where needed.
 */
package ph.com.talribex.gomo.ui.shop

sealed class CheckoutUiState {
    object Init : CheckoutUiState()

    object Loading : CheckoutUiState()

    data class Remind(val remindType: CheckoutRemindType) : CheckoutUiState()

    data class Verify(val verifyResult: CheckoutVerifyUiStateResult) : CheckoutUiState()

    object Success : CheckoutUiState()
}
