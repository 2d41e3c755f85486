/*
 * Pins only a composable's top edge to the parent's top edge, leaving every other side free.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.constraintlayout.compose.ConstrainScope

object CheckIndicatorTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
        }
    }

}
