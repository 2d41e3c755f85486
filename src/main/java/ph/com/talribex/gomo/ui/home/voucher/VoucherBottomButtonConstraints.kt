/*
 * Pins a composable between the parent's top and a point 20 dp above bottomBtn, spanning the
 * parent's full width.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VoucherBottomButtonConstraints(val bottomBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(bottomBtn.top, 20.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Height stretches to fill the space between the top and bottom links instead of wrapping
        // its content.
        constrainScope.height = Dimension.fillToConstraints
    }
}
