/*
 * Sets the shared flag to false so that any composable reading it drops the dialog when it next
 * recomposes.
 */
package ph.com.talribex.gomo.ui.priladex.detail

import androidx.compose.runtime.MutableState

/** Hides the "already claimed" dialog. */
internal class GiftDetailDismissAlreadyClaimAction(
  private val showAlreadyClaimDialogDelegate: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    showAlreadyClaimDialogDelegate.value = false
  }
}
