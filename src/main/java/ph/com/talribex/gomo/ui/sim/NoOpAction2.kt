/*
 * Empty callback; calling it has no effect, where a () -> Unit is required.
 */
package ph.com.talribex.gomo.ui.sim

internal object NoOpAction2 : () -> Unit {

    override fun invoke() {
        // no op
    }

}
