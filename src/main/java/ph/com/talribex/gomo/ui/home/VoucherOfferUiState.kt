/*
 * Immutable snapshot of the voucher offers screen: loading flag, offers or null, error and empty
 * flag.
 */
package ph.com.talribex.gomo.ui.home

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.domain.OfferItem

data class VoucherOfferUiState(
    val loading: Boolean = false,
    val voucherOffers: List<OfferItem>? = null,
    val error: GeneralError? = null,
    val isEmpty: Boolean = false
)
