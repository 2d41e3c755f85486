/*
 * Pins a composable to the top and start edges of its parent, given as a ConstraintLayout
 * constrain block.
 */
package ph.com.talribex.gomo.ui.account

import androidx.constraintlayout.compose.ConstrainScope

class MyAccountItemViewConstrain1: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
