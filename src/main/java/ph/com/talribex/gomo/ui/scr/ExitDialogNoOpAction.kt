/*
 * A shared singleton callback for the exit dialog that does nothing when invoked.
 */
package ph.com.talribex.gomo.ui.scr

internal object ExitDialogNoOpAction : () -> Unit {
    override fun invoke() {}
}
