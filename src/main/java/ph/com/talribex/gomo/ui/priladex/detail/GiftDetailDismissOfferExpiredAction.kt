/*
 * Clears the shared flag so that composables reading it stop showing the dialog. Calling it
 * repeatedly has no further effect.
 */
package ph.com.talribex.gomo.ui.priladex.detail

import androidx.compose.runtime.MutableState

/** Hides the "claim offer expired" dialog. */
internal class GiftDetailDismissOfferExpiredAction(
  private val showClaimOfferExpiredDialogDelegate: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    showClaimOfferExpiredDialogDelegate.value = false
  }
}
