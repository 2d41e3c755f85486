/*
 * Links only a composable's start edge to the parent's start edge.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.constraintlayout.compose.ConstrainScope

object ParentStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
        }
    }

}
