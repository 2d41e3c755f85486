/*
 * Places a composable 5dp below the given reference, centred horizontally under it because both
 * start and end link to that reference's edges.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CheckIndicatorEndConstraint(
    private val check: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(check.bottom, margin = 5.dp)
            start.linkTo(check.start)
            end.linkTo(check.end)
        }
    }

}
