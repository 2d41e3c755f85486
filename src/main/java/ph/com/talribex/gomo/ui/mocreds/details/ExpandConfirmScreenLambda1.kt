/*
 * A shared () -> Unit object; invoking it has no effect.
 */
package ph.com.talribex.gomo.ui.mocreds.details

internal object ExpandConfirmScreenLambda1 : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
