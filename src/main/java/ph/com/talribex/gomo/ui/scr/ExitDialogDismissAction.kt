/*
 * A callback that hides the exit dialog by setting its show flag to false in the SCR view model.
 */
package ph.com.talribex.gomo.ui.scr

internal class ExitDialogDismissAction(val scrViewModel: SCRViewModel) : () -> Unit {
    override fun invoke() {
        scrViewModel.updateShowExitDialog(false)
    }
}
