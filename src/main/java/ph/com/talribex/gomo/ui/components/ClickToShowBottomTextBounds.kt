/*
 * Constraint block that attaches a composable's top, bottom and start edges to those of
 * contentArea.
 */
package ph.com.talribex.gomo.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClickToShowBottomTextBounds(val contentArea: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {

        with(scope) {
            top.linkTo(contentArea.top)
            // Constraining both top and bottom to contentArea centers the element vertically
            // inside it.
            bottom.linkTo(contentArea.bottom)
            start.linkTo(contentArea.start)
        }
    }
}
