package ph.com.talribex.gomo.ui.home.dashboard

import app.compose.helpers.PathLayoutHelpers
import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgeConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            // Bottom goes to the parent's bottom; start and end both link to the parent's edges,
            // centering it horizontally.
            PathLayoutHelpers.linkBottomAndGetStart(15, bottom, parent.bottom, 0f, 4, null, this)
                .linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
