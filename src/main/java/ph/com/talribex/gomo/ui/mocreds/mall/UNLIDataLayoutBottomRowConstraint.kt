/*
 * Places the constrained element between the parent's top and the top of bottomRow.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class UNLIDataLayoutBottomRowConstraint(private val bottomRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(bottomRow.top)
            // Stretches the height across that gap; otherwise the element wraps its content and is
            // centred between both anchors.
            height = Dimension.fillToConstraints
        }
    }
}
