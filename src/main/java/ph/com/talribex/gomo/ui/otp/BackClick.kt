/*
 * Click handler that forwards each invocation straight to the supplied back-navigation callback.
 */
package ph.com.talribex.gomo.ui.otp

internal class BackClick(private val onBackClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
