/*
 * Centres a composable vertically on the start icon by linking its top and bottom to the icon, and
 * pins it to the parent's end edge.
 */
package ph.com.talribex.gomo.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MyAccountItemViewConstrain5(private val startIcon: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(startIcon.top)
            bottom.linkTo(startIcon.bottom)
            end.linkTo(parent.end)
        }
    }
}
