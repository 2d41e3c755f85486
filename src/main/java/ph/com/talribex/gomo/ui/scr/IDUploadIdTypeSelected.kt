/*
 * Selection callback for the ID type list. For a PHIDUpload it stores a newly chosen type and
 * clears otherIDTypeField; for any other upload it stores nothing. closeBottomSheet is called on
 * every selection.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload

internal class IDUploadIdTypeSelected(
  private val idUpload: IDUpload,
  private val scope: CoroutineScope,
  private val modalBottomSheetState: ModalBottomSheetState
) : Function1<String, Unit> {
  override operator fun invoke(item: String) {
    when (idUpload) {
      is PHIDUpload -> {
        // Picking the type that is already set keeps any otherIDTypeField value already entered.
        if (item != idUpload.idTypeField) {
          idUpload.idTypeField = item
          idUpload.otherIDTypeField = null
        }
      }
    }
    scope.closeBottomSheet(modalBottomSheetState)
  }
}
