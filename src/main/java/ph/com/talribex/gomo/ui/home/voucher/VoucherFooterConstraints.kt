/*
 * Anchors a composable 40 dp above the parent's bottom edge and centers it horizontally by linking
 * both start and end to the parent.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object VoucherFooterConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.bottom.linkTo(constrainScope.parent.bottom, 40.dp)
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
  }
}
