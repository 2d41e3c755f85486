package ph.com.talribex.gomo.ui.components

import androidx.constraintlayout.compose.ConstrainScope

// Links the top of the constrained item to the parent's top.
fun ErrorScreenTopLink(): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}
