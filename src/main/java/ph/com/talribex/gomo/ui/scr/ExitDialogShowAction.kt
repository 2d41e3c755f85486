/*
 * A callback that shows the exit dialog by setting its show flag to true in the SCR view model.
 */
package ph.com.talribex.gomo.ui.scr

internal class ExitDialogShowAction(val scrViewModel: SCRViewModel) : () -> Unit {
    override fun invoke() {
        scrViewModel.updateShowExitDialog(true)
    }
}
