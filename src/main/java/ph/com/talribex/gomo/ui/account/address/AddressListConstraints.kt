/*
 * Compose ConstraintLayout rule that stretches an element vertically between its parent's top and
 * bottom edges.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object AddressListConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(constraintSet.parent.top)
        constraintSet.bottom.linkTo(constraintSet.parent.bottom)
        // fillToConstraints sizes the height to the space between the two links.
        constraintSet.height = Dimension.fillToConstraints
    }
}
