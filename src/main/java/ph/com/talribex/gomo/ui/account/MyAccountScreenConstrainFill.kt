/*
 * Stretches a composable over its parent by linking all four edges to the parent. With height set
 * to fillToConstraints, it takes the full height between the parent's top and bottom instead of
 * keeping its own size.
 */
package ph.com.talribex.gomo.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class MyAccountScreenConstrainFill: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
