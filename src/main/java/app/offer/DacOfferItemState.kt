package app.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * UI state for a single Dac offer item.
 * [checkedState] holds the observable checked flag, initialised from [isChecked].
 */
class DacOfferItemState(
    val offerItem: OfferItem,
    val isChecked: Boolean
) {
    // Observable checked flag for the Compose UI to react to.
    val checkedState: MutableState<Boolean> = mutableStateOf(isChecked)

    /**
     * Changes only checkedState; isChecked keeps its constructor value, so equals, hashCode and
     * toString ignore later toggles.
     */
    fun setChecked(checked: Boolean) {
        checkedState.value = checked
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DacOfferItemState) {
            return false
        }
        if (offerItem != other.offerItem) {
            return false
        }
        return isChecked == other.isChecked
    }

    override fun hashCode(): Int {
        // With an offerItem hash of 10, checked gives 10 * 31 + 1 = 311 and unchecked gives 310.
        return offerItem.hashCode() * 31 + (if (isChecked) 1 else 0)
    }

    override fun toString(): String {
        return "DacOfferItemState(offerItem=$offerItem, isChecked=$isChecked)"
    }
}
