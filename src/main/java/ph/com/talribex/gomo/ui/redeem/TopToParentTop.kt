/*
 * Pins a composable's top edge to its parent's top with no margin.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.constraintlayout.compose.ConstrainScope

internal object TopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
