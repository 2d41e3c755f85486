/*
 * Places an element directly beneath the given label triangle and centres it horizontally by
 * linking both its start and its end to the parent.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VoucherCardLabelBelowConstraint(
    private val labelTriangle: ConstrainedLayoutReference
) {

    operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            top.linkTo(labelTriangle.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
