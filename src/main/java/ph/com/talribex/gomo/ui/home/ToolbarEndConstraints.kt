/*
 * Shared constraint block that pins a view 5dp from the parent's end and centres it vertically
 * between the parent's top and bottom.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ToolbarEndConstraints: (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope){
        with(scope){
            end.linkTo(parent.end, margin = 5.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
