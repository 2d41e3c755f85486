/*
 * Links only a composable's end edge to the parent's end edge.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.constraintlayout.compose.ConstrainScope

object ParentEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(parent.end)
        }
    }

}
