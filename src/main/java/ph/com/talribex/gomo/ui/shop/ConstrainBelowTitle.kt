/*
 * Constraint block that places the element between a title above and a divider below, with 20 dp
 * of space on each side.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowTitle(
    private val title: ConstrainedLayoutReference,
    private val divider: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(title.bottom, margin = 20.dp)
            bottom.linkTo(divider.top, margin = 20.dp)
            // The height fills the gap left between the two links, so the element grows or shrinks
            // as that gap changes.
            height = Dimension.fillToConstraints
        }
    }
}
