package ph.com.talribex.gomo.ui.priladex.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Stretches the content from the top of the parent down to the button.
internal class ContentConstraintBlock(private val button: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Links the top to the parent and the bottom to the button, so the content never overlaps the
     * button.
     */
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.bottom.linkTo(button.top)
        // fillToConstraints makes the height span the full gap between both links instead of
        // wrapping its content.
        ref.height = Dimension.fillToConstraints
    }
}
