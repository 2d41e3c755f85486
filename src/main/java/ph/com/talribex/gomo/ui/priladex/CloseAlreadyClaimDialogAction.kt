/*
 * Dismisses the already-claimed dialog by setting its shared visibility flag to false when
 * invoked.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.runtime.MutableState

private class CloseAlreadyClaimDialogAction constructor(private val showAlreadyClaimDialog: MutableState<Boolean>) :
  Function0<Unit> {
  override fun invoke() {
    showAlreadyClaimDialog.value = false
  }
}
