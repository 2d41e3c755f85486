/*
 * A ConstrainScope block that anchors the constrained composable's top edge to its parent's top,
 * using linkTo's default margin.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import androidx.constraintlayout.compose.ConstrainScope

private object TransferSuccessContentConstrainTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = parent.top)
        }
    }

}
