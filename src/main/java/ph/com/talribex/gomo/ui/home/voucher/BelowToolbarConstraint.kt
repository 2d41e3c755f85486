/*
 * Places a composable 30dp below the toolbar's bottom and links its start and end to the parent's
 * edges; with no bottom link, its height comes from its own size.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowToolbarConstraint(
    private val toolbar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = toolbar.bottom,
            margin = 30.dp
        )
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
