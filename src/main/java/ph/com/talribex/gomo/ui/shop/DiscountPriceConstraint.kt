package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Pins the element to the parent's start and places it directly above the discount price. */
class DiscountPriceConstraint(private val discountPrice: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    /**
     * Links only start and bottom, so discountPrice must be a reference in the same
     * ConstraintLayout.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(discountPrice.top)
    }
}
