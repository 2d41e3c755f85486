/*
 * Positions a composable after a reference element, with its start 50 dp past the reference's end
 * and its bottom tied to the reference's top with a margin of -20 dp.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterStartConstraint(
    private val center: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            start.linkTo(center.end, 50.dp)
            bottom.linkTo(center.top, (-20).dp)
            // Width is taken from the horizontal links rather than from the content.
            width = Dimension.fillToConstraints
        }
    }
}
