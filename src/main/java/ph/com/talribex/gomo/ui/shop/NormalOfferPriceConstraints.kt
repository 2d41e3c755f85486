/*
 * Constraint block that aligns a composable to the parent's start edge and puts its bottom edge
 * against the top of the discountPrice reference, so it sits directly above that element.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class NormalOfferPriceConstraints(
    private val discountPrice: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            bottom.linkTo(discountPrice.top)
        }
    }
}
