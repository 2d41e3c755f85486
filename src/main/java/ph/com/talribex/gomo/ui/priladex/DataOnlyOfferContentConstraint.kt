/*
 * Positions an element below contentText, linking its bottom and end to the parent's bottom and
 * end; its start edge is left unconstrained.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DataOnlyOfferContentConstraint(val contentText: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(contentText.bottom)
        scope.end.linkTo(scope.parent.end)
    }

}
