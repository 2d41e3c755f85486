/*
 * Sets the shared tab-drawn flag to true on each call and never resets it.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.runtime.MutableState

internal class TabDrawnSetter(private val isTabDrawn: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isTabDrawn.value = true
    }
}
