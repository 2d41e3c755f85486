package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Passed to onGloballyPositioned by ExpandConfirmScreen11; each reported size goes to
 * bottomSize.
 */
internal class BottomSizeLambda(bottomSize: MutableState<IntSize>) : (LayoutCoordinates) -> Unit {
    val bottomSize = bottomSize

    override fun invoke(it: LayoutCoordinates) {
        bottomSize.value = it.size
    }
}
