/*
 * Pins a composable to the parent's bottom edge and both side edges, which with default bias
 * centers it horizontally at the bottom.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgeConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
