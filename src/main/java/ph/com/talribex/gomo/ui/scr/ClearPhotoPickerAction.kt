/*
 * Resets the shared photo picker URI to null on each call.
 */
package ph.com.talribex.gomo.ui.scr

private class ClearPhotoPickerAction(
    private val scrApiViewModel: SCRApiViewModel
) : () -> Unit {
    override fun invoke() {
        scrApiViewModel.photoPickerUri.value = null
    }
}
