/*
 * Models each UI state of an offer validation as a sealed set, so a when over it can cover every
 * case; the error and the purchase limit may be null.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.common.errors.GeneralError

sealed class ValidateOfferUiState {
  object Loading : ValidateOfferUiState()
  object Init : ValidateOfferUiState()
  object Valid : ValidateOfferUiState()
  data class Error(val error: GeneralError?) : ValidateOfferUiState()
  data class PurchaseLimitInCertainPeriod(val purchaseLimit: Int?) : ValidateOfferUiState()
  object PurchaseLimit : ValidateOfferUiState()
}
