package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

/** Pins the element to the parent's bottom-start corner. */
object StartBottomConstraint : Function1<ConstrainScope, Unit> {
    /**
     * Holds no state, so one shared instance can serve every element.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
