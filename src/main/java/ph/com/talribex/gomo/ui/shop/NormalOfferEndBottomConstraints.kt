/*
 * Constraint block that pins a composable to the parent's bottom-end corner in a ConstraintLayout,
 * leaving its top and start unconstrained.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

private class NormalOfferEndBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
