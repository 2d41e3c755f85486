/*
 * Hides the expired-offer dialog by writing false into the visibility state it was given.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.runtime.MutableState

private class CloseClaimOfferExpiredDialogAction constructor(private val showClaimOfferExpiredDialog: MutableState<Boolean>) : Function0<Unit> {
  override fun invoke() {
    showClaimOfferExpiredDialog.value = false
  }
}
