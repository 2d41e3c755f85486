/*
 * Places the widget 17dp below the given line and aligns its end with the parent's end, leaving
 * its start edge unconstrained.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LineConstraintEnd(
    private val line: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(line.bottom, margin = 17.dp)
            end.linkTo(parent.end)
        }
    }
}
