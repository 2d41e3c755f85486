/*
 * Receives the birthday field's layout coordinates and passes them to scrollToField with the
 * shared position map under the "Birthday" key.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates

class ScrollToBirthdayPosition(val scrollToPositionMap: SnapshotStateMap<String, Float>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        scrollToField(coordinates, scrollToPositionMap, "Birthday")
    }
}
