/*
 * Constraint block for a ConstraintLayout child that places it directly under the given content
 * reference, with its bottom linked 50dp above the parent's bottom edge.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentBottomConstraints(private val content: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(constraints.parent.bottom, margin = 50.dp)
        constraints.top.linkTo(content.bottom)
    }
}
