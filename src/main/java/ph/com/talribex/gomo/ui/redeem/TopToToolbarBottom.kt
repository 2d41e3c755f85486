/*
 * Places a composable's top edge 40dp below the toolbar's bottom.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The toolbar reference must share the constrained item's ConstraintLayout.
 */
internal class TopToToolbarBottom(private val toolbar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(toolbar.bottom, margin = 40.dp)
    }
}
