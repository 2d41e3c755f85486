/*
 * Stateless singleton constraint block that pins the element to the parent's bottom-start corner,
 * with no margins.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
