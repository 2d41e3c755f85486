/*
 * A ConstrainScope block that links the constrained composable's bottom edge to its parent's
 * bottom, using linkTo's default margin.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import androidx.constraintlayout.compose.ConstrainScope

private object TransferSuccessContentConstrainBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(anchor = parent.bottom)
        }
    }

}
