/*
 * Centres a composable vertically on the given reference by linking its top and bottom to it, and
 * pins it to the parent's end edge.
 */
package ph.com.talribex.gomo.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MyAccountScreenConstrainName(private val name: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(name.top)
            bottom.linkTo(name.bottom)
            end.linkTo(parent.end)
        }
    }
}
