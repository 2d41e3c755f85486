/*
 * Keeps id-keyed slots and a selected index in Compose snapshot state, so readers see changes to
 * either.
 */
package app.offer

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class OfferSelectionState {
    var itemsById: SnapshotStateMap<Int, LayoutSlot> = mutableStateMapOf()
    private val selectedIndexState = mutableStateOf(0)

    var selectedIndex: Int
        get() = selectedIndexState.value
        set(value) { selectedIndexState.value = value }

    /**
     * Looks the index up as a map key, giving null when no slot has it.
     */
    val selectedItem: LayoutSlot?
        get() = this.itemsById[this.selectedIndex]
}
