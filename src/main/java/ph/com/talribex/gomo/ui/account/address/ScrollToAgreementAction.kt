/*
 * On each call with the agreement element's coordinates, stores that element's vertical offset
 * within its parent under the "Agreement" key, for a later scroll to read.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

internal class ScrollToAgreementAction(private val scrollToPositionMap: SnapshotStateMap<String, Float>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        scrollToPositionMap["Agreement"] = it.positionInParent().y
    }
}
