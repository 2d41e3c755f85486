/*
 * Places an element after the given title reference, extending to the parent's end, and centers it
 * vertically through its top and bottom parent links; its width is left unset here.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GuestDACBarTitleConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(title.end)
        constraints.end.linkTo(constraints.parent.end)
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }
}
