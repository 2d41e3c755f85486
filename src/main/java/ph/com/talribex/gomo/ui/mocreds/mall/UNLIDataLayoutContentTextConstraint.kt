/*
 * Places the constrained element below contentText and above the parent's bottom edge.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class UNLIDataLayoutContentTextConstraint(private val contentText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            // Height stays wrap-content, so the element is centred in the space between both
            // links.
            top.linkTo(contentText.bottom)
        }
    }
}
