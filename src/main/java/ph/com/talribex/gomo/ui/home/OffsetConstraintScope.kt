/*
 * Positions a view at a fixed offset from the parent's top-start corner, using the given x and y
 * as start and top margins.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class OffsetConstraintScope(
    private val xOffset: Dp,
    private val yOffset: Dp
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = xOffset)
            top.linkTo(parent.top, margin = yOffset)
        }
    }

}
