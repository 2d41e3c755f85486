/*
 * Constraint block that links a composable's top edge to its parent's top edge.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.constraintlayout.compose.ConstrainScope

object ContentView9_3_29_1 :  (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
