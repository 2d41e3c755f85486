/*
 * Receives the email field's layout coordinates and passes them to scrollToField with the shared
 * position map under the "Email" key.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates

class ScrollToEmailPosition(val scrollToPositionMap: SnapshotStateMap<String, Float>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        scrollToField(coordinates, scrollToPositionMap, "Email")
    }
}
