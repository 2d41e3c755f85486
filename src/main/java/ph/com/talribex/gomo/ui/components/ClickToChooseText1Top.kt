/*
 * Constraint block that pins only the composable's top edge to its parent's top.
 */
package ph.com.talribex.gomo.ui.components

import androidx.constraintlayout.compose.ConstrainScope

object ClickToChooseText1Top : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
