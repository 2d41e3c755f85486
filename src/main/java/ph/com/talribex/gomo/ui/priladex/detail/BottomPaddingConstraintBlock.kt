package ph.com.talribex.gomo.ui.priladex.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Anchors the element 40dp above the bottom of the parent.
internal object BottomPaddingConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        // Only the bottom edge is constrained here, so horizontal placement must come from other
        // constraints.
        ref.bottom.linkTo(
            anchor = ref.parent.bottom,
            margin = 40.dp
        )
    }
}
