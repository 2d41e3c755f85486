/*
 * A shared singleton callback that does nothing when invoked.
 */
package ph.com.talribex.gomo.ui.scr

internal object EditAccountScreenNoOpAction : () -> Unit {
    override fun invoke() {}
}
