/*
 * Constraint block that stretches a ConstraintLayout child vertically between the toolbar's bottom
 * and the bottom button's top, leaving a 30dp gap above the button.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ToolbarBottomButtonConstraints(
    private val toolbar: ConstrainedLayoutReference,
    private val bottomButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(toolbar.bottom)
        constraints.bottom.linkTo(bottomButton.top, margin = 30.dp)
        // Without fillToConstraints the child keeps its own measured height, so it would not span
        // the full space between the two links.
        constraints.height = Dimension.fillToConstraints
    }
}
