/*
 * Places a composable right after the given reference's end edge, vertically centred on it because
 * both top and bottom link to that reference.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CheckIndicatorCheckConstraint(
    private val check: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(check.end)
            top.linkTo(check.top)
            bottom.linkTo(check.bottom)
        }
    }

}
