/*
 * Layout callback that sets the shared tab-drawn flag to true and ignores the coordinates it
 * receives.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class TabDrawnListener(
    private val isTabDrawn: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        // Once the flag is true, later layout passes skip the write.
        if (!isTabDrawn.value) {
            isTabDrawn.value = true
        }
    }
}
