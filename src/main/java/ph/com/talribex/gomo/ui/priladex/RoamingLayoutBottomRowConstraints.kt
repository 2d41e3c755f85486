/*
 * Makes a roaming layout element span from the parent's top down to the top of the bottom row,
 * with its height stretched to fill exactly that gap.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoamingLayoutBottomRowConstraints(private val bottomRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(state: ConstrainScope) {
    state.top.linkTo(state.parent.top)
    state.bottom.linkTo(bottomRow.top)
    state.height = Dimension.fillToConstraints
  }
}
