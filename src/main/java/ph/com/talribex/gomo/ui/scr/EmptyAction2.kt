/*
 * Supplies a no-argument callback whose invocation has no effect.
 */
package ph.com.talribex.gomo.ui.scr

private object EmptyAction2 : () -> Unit {
    override fun invoke() { }
}
