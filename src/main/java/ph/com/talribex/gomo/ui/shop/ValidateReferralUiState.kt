/*
 * Models the states of validating a referral; Invalid carries no data, unlike Error, which holds
 * an optional GeneralError.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.common.errors.GeneralError

sealed class ValidateReferralUiState {
  object Loading : ValidateReferralUiState()
  object Init : ValidateReferralUiState()
  object Valid : ValidateReferralUiState()
  data class Error(val error: GeneralError?) : ValidateReferralUiState()
  object Invalid : ValidateReferralUiState()
}
