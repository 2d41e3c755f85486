/*
 * Stateless ConstraintLayout constraint that anchors an element's bottom to the parent's bottom
 * with a 40 dp margin.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParentBottomWithMargin : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        bottom.linkTo(parent.bottom, 40.dp)
    }
}
