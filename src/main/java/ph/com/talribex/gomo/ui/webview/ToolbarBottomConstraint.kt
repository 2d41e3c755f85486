/*
 * Links an element's top to the toolbar's bottom and its bottom to the parent's bottom, keeping
 * its own height between them.
 */
package ph.com.talribex.gomo.ui.webview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ToolbarBottomConstraint(private val toolbar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(toolbar.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

}
