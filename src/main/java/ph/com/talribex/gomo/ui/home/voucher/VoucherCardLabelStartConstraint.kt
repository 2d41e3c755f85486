/*
 * Pins an element to the parent's top and starts it at the label triangle's end, so it sits just
 * after the triangle.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VoucherCardLabelStartConstraint(
    private val labelTriangle: ConstrainedLayoutReference
) {

    operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            top.linkTo(parent.top)
            start.linkTo(labelTriangle.end)
        }
    }
}
