/*
 * Constrains a ConstraintLayout child to the parent's full height and anchors it to the parent's
 * start edge.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object MoCreditsBarLambda1 : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply{
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            // Makes the width follow the constraint space instead of the child's own content
            // width.
            width = Dimension.fillToConstraints
        }
    }
}
