/*
 * Constrains the voucher card surface to run from the parent's start to the icon's start.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VoucherCardIconConstraint(
    private val icon: ConstrainedLayoutReference
) {

    operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            start.linkTo(parent.start)
            end.linkTo(icon.start)
            // fillToConstraints stretches the width to fill the gap between those two links.
            width = Dimension.fillToConstraints
        }
    }
}
