/*
 * Stateless singleton constraint block that pins the element to the parent's bottom-end corner,
 * with no margins.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainBottomEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
