/*
 * No-op () -> Unit singleton for action slots with nothing to do.
 */
package ph.com.talribex.gomo.ui.guest

internal object EmptyActionListener5 : () -> Unit {
    override fun invoke() {}
}
