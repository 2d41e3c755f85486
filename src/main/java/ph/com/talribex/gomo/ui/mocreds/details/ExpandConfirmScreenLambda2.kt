package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Forwards the title's size measured on every layout pass to titleSize.
 */
internal class ExpandConfirmScreenLambda2(titleSize: MutableState<IntSize>) : (LayoutCoordinates) -> Unit {
    val titleSize = titleSize

    override fun invoke(it: LayoutCoordinates) {
        titleSize.value = it.size
    }
}
