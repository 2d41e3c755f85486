/*
 * Adapts clickDacOfferItem to a (String) -> Unit so the content can report a voucher click with
 * just a string. That string is passed on as the cta argument. The view model, outer click
 * listener, selected-offer holder and reminder-dialog flag are captured at construction and passed
 * along unchanged on every call.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.runtime.MutableState
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel

internal class VoucherItemClick(
    private val moCredsViewModel: MoCredsViewModel,
    private val onVoucherItemClickListener: (String) -> Unit,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val showRemindDialog: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        clickDacOfferItem(
            moCredsViewModel = moCredsViewModel,
            onVoucherItemClickListener = onVoucherItemClickListener,
            currentSelectedOffer = currentSelectedOffer,
            showRemindDialog = showRemindDialog,
            cta = it
        )
    }
}
