/*
 * Zero-argument callback object that forwards each invocation to its private onClick.
 */
package ph.com.talribex.gomo.ui.components

object ClickToChooseText1Action : () -> Unit {
    override operator fun invoke() {
        onClick()
    }

    private fun onClick() {
    }
}
