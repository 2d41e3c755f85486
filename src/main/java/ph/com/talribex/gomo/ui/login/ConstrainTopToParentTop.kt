/*
 * Stateless constraint that aligns an element's top edge with the parent's top edge, with no
 * margin.
 */
package ph.com.talribex.gomo.ui.login

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(parent.top)
    }
}
