/*
 * Resets the offer selection by unchecking the held offer, forgetting it and hiding the reminder
 * dialog.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.runtime.MutableState
import app.offer.DacOfferItemState

internal class ClearSelectedOffer(
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val showRemindDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Uncheck first, because after the next line nulls the holder the old item can no longer
        // be reached; a null holder skips this.
        currentSelectedOffer.value?.setChecked(false)
        currentSelectedOffer.value = null
        showRemindDialog.value = false
    }
}
