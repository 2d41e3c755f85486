/*
 * Callback that does nothing, for places that require a () -> Unit.
 */
package ph.com.talribex.gomo.ui.sim

internal object NoOpAction1 : () -> Unit {

    override fun invoke() {
        // no op
    }

}
