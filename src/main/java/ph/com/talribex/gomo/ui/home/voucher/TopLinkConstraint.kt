/*
 * Constrains a composable's top edge to its parent's top with a 10 dp margin.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top, margin = 10.dp)
        }
    }
}
