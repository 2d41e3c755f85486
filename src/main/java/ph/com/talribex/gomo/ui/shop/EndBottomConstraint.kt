package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

/** Pins the element to the parent's bottom-end corner. */
object EndBottomConstraint : Function1<ConstrainScope, Unit> {
    /**
     * Holds no state, so one shared instance can serve every element.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
