/*
 * Constraint block that pins a composable to its parent's top-end corner by linking its top and
 * end edges.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.constraintlayout.compose.ConstrainScope

object ContentView9_3_29_4  : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
