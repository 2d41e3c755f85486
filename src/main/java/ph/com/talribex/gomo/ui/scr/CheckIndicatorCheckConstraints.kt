/*
 * Positions an element directly after the check reference and centres it vertically on the check
 * by linking its top and bottom to the check's top and bottom.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CheckIndicatorCheckConstraints(val check: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(check.end)
        constrainScope.top.linkTo(check.top)
        constrainScope.bottom.linkTo(check.bottom)
    }
}
