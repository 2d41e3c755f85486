/*
 * A constraint block that links the element's top edge to its parent's top edge and sets no other
 * constraint.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.constraintlayout.compose.ConstrainScope

internal object ExpandConfirmScreenConstrainLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
