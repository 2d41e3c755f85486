/*
 * Anchors only the constrained element's top edge to the parent's top and leaves every other edge
 * unlinked.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.constraintlayout.compose.ConstrainScope

object DacOfferItemCardOtherTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
        }
    }
}
