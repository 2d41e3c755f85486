/*
 * Constrains a composable to start 30dp below the search bar's bottom and stretch down to the
 * parent's bottom, spanning the parent's width.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowSearchBarConstraint(
    private val searchbar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = searchbar.bottom,
            margin = 30.dp
        )
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Without fillToConstraints the height would wrap content and sit between the two vertical
        // links instead of filling them.
        scope.height = Dimension.fillToConstraints
    }
}
