/*
 * Anchors a ConstraintLayout item to its parent's top, bottom and start edges. Because it is a
 * Function1 object, it can be passed to constrainAs in place of a lambda.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
