/*
 * A () -> Unit callback object; invoking it does nothing.
 */
package ph.com.talribex.gomo.ui.mocreds.details

internal object ExpandConfirmScreenAgreeCheckUiLambda2 : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
