/*
 * Constrains a ConstraintLayout child to the parent's full height and pins it to the end edge,
 * keeping its own width.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.constraintlayout.compose.ConstrainScope

object MoCreditsBarLambda3 : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply{
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
