/*
 * Compose ConstraintLayout rule that pins an element's bottom edge 40 dp above its parent's bottom
 * edge.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AddressListBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.bottom.linkTo(constraintSet.parent.bottom, margin = 40.dp)
    }
}
