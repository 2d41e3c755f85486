/*
 * Used as a constrainAs block, it places a composable below the given text and anchors it to the
 * parent's bottom.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VoucherContentConstraint(
    private val contentText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(content: ConstrainScope) {
        content.bottom.linkTo(content.parent.bottom)
        content.top.linkTo(contentText.bottom)
    }

}
