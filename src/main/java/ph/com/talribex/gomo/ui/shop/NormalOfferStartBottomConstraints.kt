/*
 * Constraint block that pins a composable to the parent's bottom-start corner, leaving its top and
 * end unconstrained.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

private class NormalOfferStartBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
