/*
 * Stateless singleton constraint that pins the widget's top edge to the parent's top, with no
 * margin.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.constraintlayout.compose.ConstrainScope

object TopToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(parent.top)
        }
    }
}
