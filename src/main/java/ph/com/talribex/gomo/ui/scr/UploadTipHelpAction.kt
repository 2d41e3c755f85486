/*
 * A callback that passes the given show flag to the SCR view model to show or hide the upload tip
 * help.
 */
package ph.com.talribex.gomo.ui.scr

internal class UploadTipHelpAction(val scrViewModel: SCRViewModel) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        scrViewModel.updateUploadTipHelp(show)
    }
}
