/*
 * Takes no arguments and does nothing, serving as a no-op click callback.
 */
package ph.com.talribex.gomo.ui.otp

internal class IgnoreUnitTwo: () -> Unit {
    override fun invoke() {

    }
}
