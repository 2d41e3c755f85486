/*
 * Constraint block that places an element between an icon reference and a button reference, and
 * centers it vertically in the parent.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class GuestDACBarIconConstraints(
    private val icon: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(icon.end, margin = 10.dp)
        constraints.end.linkTo(button.start, margin = 10.dp)
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // fillToConstraints makes the width span the gap between the two 10dp margins instead of
        // wrapping its content.
        constraints.width = Dimension.fillToConstraints
    }
}
