/*
 * Constraint block that links an element's top to its parent's top and leaves all other edges
 * unset.
 */
package ph.com.talribex.gomo.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(parent.top)
        }
    }
}
