/*
 * A shared, stateless no-argument callback whose invocation does nothing.
 */
package ph.com.talribex.gomo.ui.home

object HomeToolbar1 : () -> Unit {
    override fun invoke() {}
}
