/*
 * No-op callback object whose invoke body is empty.
 */
package ph.com.talribex.gomo.ui.guest

object GuestDACScreenLambda1 : () -> Unit {
    override fun invoke() {
    }
}
