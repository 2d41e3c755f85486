/*
 * Adapts a Boolean callback into a no-argument function that always passes false.
 */
package ph.com.talribex.gomo.ui.mocreds.details

private class EyeGuideDismissed(
    private val onEyeGuideFinished: (Boolean) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onEyeGuideFinished(false)
    }
}
