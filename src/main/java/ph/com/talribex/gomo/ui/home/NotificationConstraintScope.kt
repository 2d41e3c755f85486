/*
 * Constrains a view to the parent's top and start, and ends it 10dp before the notification
 * reference's start.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NotificationConstraintScope(private val notification: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope){
        with(scope){
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(notification.start, margin = 10.dp)
            // Fill-to-constraints makes the width span exactly the gap between parent start and
            // the notification, so the view cannot overlap it.
            width = Dimension.fillToConstraints
        }
    }
}
