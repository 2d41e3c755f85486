/*
 * Constraint block that keeps the element above the select box reference given at construction,
 * with a fixed gap between them.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAboveSelectBox(
    private val selectBox: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            // The 10 dp margin is the space between this element's bottom edge and the select
            // box's top edge.
            bottom.linkTo(selectBox.top, margin = 10.dp)
        }
    }
}
