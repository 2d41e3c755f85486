/*
 * Pins an element to the parent's start edge and centers it vertically by linking its top and
 * bottom to the parent.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.constraintlayout.compose.ConstrainScope

object GuestDACBarStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }
}
