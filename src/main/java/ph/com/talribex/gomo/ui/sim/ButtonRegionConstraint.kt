/*
 * Gives a composable the full height from the parent's top down to 10dp above the given button,
 * for use as a ConstraintLayout constrain block.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ButtonRegionConstraint(private val button: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(button.top, margin = 10.dp)
            // fillToConstraints stretches the height between the two links instead of wrapping the
            // content.
            height = Dimension.fillToConstraints
        }
    }

}
