/*
 * Accepts a string and does nothing, serving as a no-op text callback.
 */
package ph.com.talribex.gomo.ui.otp

internal class IgnoreStringTwo: (String) -> Unit {
    override fun invoke(it: String) {

    }
}
