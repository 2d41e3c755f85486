/*
 * Models an address lookup result as one of three closed variants, each exposing isLoading so a
 * consumer can read it without checking which variant it has.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.domin.AddressInfo

sealed interface QueryResultUiState {
    val isLoading: Boolean

    data class BarangayInfoResult(
        override val isLoading: Boolean = false,
        val queryBarangayInfoResult: List<AddressInfo>? = null
    ) : QueryResultUiState

    data class AddressInfoResult(
        val queryType: AddressInfoQueryType? = null,
        val queryAddressResult: List<AddressInfo>? = null,
        override val isLoading: Boolean = false
    ) : QueryResultUiState

    /**
     * Carries no address list, and isEmpty and error have no defaults, so every caller must supply
     * both.
     */
    data class NoInfo(
        override val isLoading: Boolean = false,
        val isEmpty: Boolean,
        val error: GeneralError?
    ) : QueryResultUiState
}
