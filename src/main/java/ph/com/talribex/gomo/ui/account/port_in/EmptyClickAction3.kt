/*
 * A no-op click callback; invoking it has no effect.
 */
package ph.com.talribex.gomo.ui.account.port_in

object EmptyClickAction3 : () -> Unit {
    override fun invoke() {
    }
}
