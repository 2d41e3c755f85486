/*
 * Layout callback that hands the last-name field's coordinates to scrollToField under the key
 * LastName. That key matches the name SubmitPortInFormAction may write into scrollToIndex.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates


class RecordLastNamePosition(private val scrollToPositionMap: SnapshotStateMap<String, Float>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        scrollToField(
            layoutCoordinates = it, scrollToPositionMap = scrollToPositionMap,
            field = "LastName"
        )
    }
}
