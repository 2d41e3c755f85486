/*
 * Positions a composable 10 dp below the given reference, with its start 20 dp in from that
 * reference's start edge.
 */
package ph.com.talribex.gomo.ui.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MyAccountScreenConstrainIcon(private val name: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(name.bottom, 10.dp)
            start.linkTo(name.start, 20.dp)
        }
    }
}
