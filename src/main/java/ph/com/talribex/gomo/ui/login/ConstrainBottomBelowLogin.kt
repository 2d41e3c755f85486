/*
 * ConstraintLayout constraint block that pins an element's bottom 30 dp above the top edge of the
 * given login reference.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomBelowLogin(private val login: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        bottom.linkTo(login.top, 30.dp)
    }
}
