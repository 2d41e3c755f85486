/*
 * Constraint block for a ConstraintLayout modifier that sets only the widget's top edge, placing
 * it 10dp below the bottom of the given widget.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GenderConstraint(
    private val genderWidget: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(genderWidget.bottom, margin = 10.dp)
        }
    }
}
