/*
 * Makes a composable fill the vertical space from the search bar's bottom down to the parent's
 * bottom, with no margin; no horizontal links are set.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SearchBarHeightConstraint(
    private val searchbar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(searchbar.bottom)
        scope.height = Dimension.fillToConstraints
    }
}
