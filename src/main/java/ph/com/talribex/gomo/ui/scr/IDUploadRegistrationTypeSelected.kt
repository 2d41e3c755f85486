/*
 * Selection callback for registration type. It passes the chosen value to onRegistrationTypeUpdate
 * only when it differs from the current one, and it always calls closeBottomSheet.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

internal class IDUploadRegistrationTypeSelected(
  private val registrationTypeFiled: String,
  private val onRegistrationTypeUpdate: (String) -> Unit,
  private val scope: CoroutineScope,
  private val modalBottomSheetState: ModalBottomSheetState
) : Function1<String, Unit> {
  override operator fun invoke(it: String) {
    // Picking the value that is already set triggers no update.
    if (it != registrationTypeFiled) {
      onRegistrationTypeUpdate(it)
    }
    scope.closeBottomSheet(modalBottomSheetState)
  }
}
