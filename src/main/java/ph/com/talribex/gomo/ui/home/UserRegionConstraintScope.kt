/*
 * Places a view 5dp below the user reference, aligned to its start, and ends it 5dp before the
 * region option reference's start.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class UserRegionConstraintScope(
    private val user: ConstrainedLayoutReference,
    private val regionOption: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(user.bottom, 5.dp)
            start.linkTo(user.start)
            end.linkTo(regionOption.start, margin = 5.dp)
            // Fill-to-constraints makes the width follow the gap between the user's start and the
            // region option, so the view cannot run into it.
            width = Dimension.fillToConstraints
        }

    }

}
