/*
 * Stretches a composable from the parent's top to the top of the given bottom row when passed to
 * constrainAs.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VoucherTopConstraint(
    private val bottomRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(topRef: ConstrainScope) {
        topRef.top.linkTo(topRef.parent.top)
        topRef.bottom.linkTo(bottomRow.top)
        // Otherwise the height wraps its content, and the two links only center it in the gap.
        topRef.height = Dimension.fillToConstraints
    }

}
