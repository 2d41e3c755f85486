/*
 * Anchors an element to the parent's top and 20dp in from the parent's start, with no end or width
 * constraint.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object VoucherCardParentConstraint {

    operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            top.linkTo(parent.top)

            start.linkTo(
                anchor = parent.start,
                margin = 20.dp
            )
        }
    }

}
