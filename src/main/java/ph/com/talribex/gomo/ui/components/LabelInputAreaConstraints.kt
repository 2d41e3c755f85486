/*
 * Links an element's top, bottom and start to the given input area, so it sits vertically centred
 * against that area's leading edge.
 */
package ph.com.talribex.gomo.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LabelInputAreaConstraints(
    private val inputArea: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(inputArea.top)
            bottom.linkTo(inputArea.bottom)
            start.linkTo(inputArea.start)
        }
    }
}
