/*
 * Fills the space below the given content reference: the top starts at its bottom, and the bottom
 * stops 20dp above the parent's bottom.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentBottomConstraint(private val content: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(content.bottom)
            bottom.linkTo(parent.bottom, margin = 20.dp)
        }
    }

}
