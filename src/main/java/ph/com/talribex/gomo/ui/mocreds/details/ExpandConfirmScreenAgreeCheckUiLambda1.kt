/*
 * A (Boolean) -> Unit callback that takes a checked flag and ignores it.
 */
package ph.com.talribex.gomo.ui.mocreds.details

internal object ExpandConfirmScreenAgreeCheckUiLambda1 : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Intentionally left blank
    }
}
