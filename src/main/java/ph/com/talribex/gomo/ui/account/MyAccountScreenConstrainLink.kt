/*
 * Pins a composable to the parent's start edge, 74 dp below the parent's top.
 */
package ph.com.talribex.gomo.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class MyAccountScreenConstrainLink: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, 74.dp)
            start.linkTo(parent.start)
        }
    }
}
