package ph.com.talribex.gomo.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Links the bottom of the constrained item to the parent's bottom with a 38dp margin.
fun ErrorScreenBottomLink(): ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, margin = 38.dp)
}
