/*
 * Places the element between contentText's bottom and the parent's bottom and aligns its end with
 * the parent's end; its start edge is left unconstrained.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PriladexCallAndTextContentConstraint(val contentText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(contentText.bottom)
        scope.end.linkTo(scope.parent.end)
    }

}
