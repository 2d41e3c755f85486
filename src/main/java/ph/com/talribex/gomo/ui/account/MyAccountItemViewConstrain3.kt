/*
 * Places a composable directly below the start icon, with its start edge lined up with the title's
 * start edge, so it sits as a second line under the title.
 */
package ph.com.talribex.gomo.ui.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MyAccountItemViewConstrain3(private val startIcon: ConstrainedLayoutReference,
                                  private val title: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(startIcon.bottom)
            start.linkTo(title.start)
        }
    }
}
