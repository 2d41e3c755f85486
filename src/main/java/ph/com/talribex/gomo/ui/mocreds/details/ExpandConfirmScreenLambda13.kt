/*
 * Handles the confirm click in three steps. If the box is unchecked, it shows tips. If the voucher
 * is DAC roaming, it shows the roaming APN dialog. Otherwise it marks the confirm as clicked and
 * runs the maintenance check.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDacRoaming

internal class ExpandConfirmScreenLambda13(
        voucherOfferItem: OfferItem?,
        configViewModel: ConfigViewModel,
        checkedDelegate: MutableState<Boolean>,
        showTipsDelegate: MutableState<Boolean>,
        showRoamingApnDialogDelegate: MutableState<Boolean>,
        clickConfirmDelegate: MutableState<Boolean>
) : () -> Unit {
    val voucherOfferItem = voucherOfferItem

    val configViewModel = configViewModel

    val checkedDelegate = checkedDelegate

    val showTipsDelegate = showTipsDelegate

    val showRoamingApnDialogDelegate = showRoamingApnDialogDelegate

    val clickConfirmDelegate = clickConfirmDelegate

    override fun invoke() {
        // An unchecked box stops here, and nothing is confirmed.
        if (!checkedDelegate.value) {
            showTipsDelegate.value = true
        } else {
            // A null voucherOfferItem makes this comparison false, so the confirm path runs.
            if (voucherOfferItem?.isDacRoaming == true) {
                showRoamingApnDialogDelegate.value = true
            } else {
                // The confirm flag is set before checkMaintenanceAndUpdate is called.
                clickConfirmDelegate.value = true
                configViewModel.checkMaintenanceAndUpdate()
            }
        }
    }
}
