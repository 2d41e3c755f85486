package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Forwards the size measured on every layout pass, with the shared state, to bottomSize.
 */
internal class ExpandConfirmScreenBottomSizeLambda(bottomSize: MutableState<IntSize>) : (LayoutCoordinates) -> Unit {
    val bottomSize = bottomSize

    override fun invoke(it: LayoutCoordinates) {
        bottomSize.value = it.size
    }
}
