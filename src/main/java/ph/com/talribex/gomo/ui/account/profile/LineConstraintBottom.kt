/*
 * Links the widget's top 20dp below the given line and its bottom to the parent's bottom, which
 * centres it vertically between those two anchors.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LineConstraintBottom(
    private val line: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(line.bottom, margin = 20.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
