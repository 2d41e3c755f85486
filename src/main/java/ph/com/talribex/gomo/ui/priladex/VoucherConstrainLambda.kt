/*
 * Constrains a composable to span from its parent's top down to the top of bottomRow. Its height
 * is stretched to fill that gap, and the class is used as a ConstraintLayout constrain block.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VoucherConstrainLambda(private val bottomRow: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(bottomRow.top)
        constrainScope.height = Dimension.fillToConstraints
    }
}
