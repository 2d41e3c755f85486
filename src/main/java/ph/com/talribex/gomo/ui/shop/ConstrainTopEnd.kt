/*
 * Stateless singleton constraint block that pins the element to the parent's top-end corner, with
 * no margins.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
