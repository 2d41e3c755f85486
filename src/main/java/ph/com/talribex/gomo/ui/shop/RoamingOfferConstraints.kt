/*
 * Constraint block that anchors a composable to the parent's top and links both its start and end
 * edges to the parent.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

private class RoamingOfferConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
