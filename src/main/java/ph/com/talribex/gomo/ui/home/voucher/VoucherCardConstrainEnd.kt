/*
 * Pins the constrained composable's end edge to its parent's end edge.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.constraintlayout.compose.ConstrainScope

object VoucherCardConstrainEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.end.linkTo(constrainAs.parent.end)
}
