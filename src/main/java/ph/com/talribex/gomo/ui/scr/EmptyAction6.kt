/*
 * Supplies a no-argument callback that leaves all state untouched.
 */
package ph.com.talribex.gomo.ui.scr

private object EmptyAction6 : () -> Unit {
    override fun invoke() { }
}
