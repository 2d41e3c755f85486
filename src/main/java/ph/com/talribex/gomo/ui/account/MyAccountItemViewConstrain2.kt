/*
 * Places a composable beside the start icon. Linking both its top and bottom to the icon centres
 * it vertically on the icon, and it starts 14 dp after the icon's end edge.
 */
package ph.com.talribex.gomo.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MyAccountItemViewConstrain2(private val startIcon: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(startIcon.top)
            bottom.linkTo(startIcon.bottom)
            start.linkTo(startIcon.end, 14.dp)
        }
    }
}
