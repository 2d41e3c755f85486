/*
 * Pins an element's top to its parent's top and adds no other constraint.
 */
package ph.com.talribex.gomo.ui.webview

import androidx.constraintlayout.compose.ConstrainScope

object TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
