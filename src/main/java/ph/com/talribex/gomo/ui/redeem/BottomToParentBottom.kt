/*
 * Constraint block that pins a composable's bottom edge 40dp above its parent's bottom.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 40.dp)
    }
}
