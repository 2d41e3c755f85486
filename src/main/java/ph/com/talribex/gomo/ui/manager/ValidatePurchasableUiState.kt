/*
 * Bundles a loading flag, a three-valued validity result and an optional GeneralError.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError

data class ValidatePurchasableUiState(
    val loading: Boolean = false,
    val isValid: Boolean? = null,
    val error: GeneralError? = null
)
