/*
 * Stretches the element from the parent's top to bottomRow's top, and Dimension.fillToConstraints
 * sizes its height to that gap instead of to its content.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PriladexCallAndTextTopConstraint(val bottomRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(bottomRow.top)
        scope.height = Dimension.fillToConstraints
    }

}
