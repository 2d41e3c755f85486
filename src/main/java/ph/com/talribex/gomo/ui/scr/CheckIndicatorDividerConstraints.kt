/*
 * Attaches an element's top, bottom and start to the parent and its end to the divider's start.
 * The element therefore spans the parent's full height and sits in the space before the divider.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CheckIndicatorDividerConstraints(val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(divider.start)
    }
}
