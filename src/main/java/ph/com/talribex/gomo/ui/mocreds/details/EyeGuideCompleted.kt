/*
 * Adapts a Boolean callback into a no-argument function that always passes true.
 */
package ph.com.talribex.gomo.ui.mocreds.details

private class EyeGuideCompleted(
    private val onEyeGuideFinished: (Boolean) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onEyeGuideFinished(true)
    }
}
