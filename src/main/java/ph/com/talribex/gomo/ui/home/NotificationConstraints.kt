/*
 * Constraint block that pins an element's top and end edges to those of the given notification
 * reference, for any place that expects a ConstrainScope lambda.
 */
package ph.com.talribex.gomo.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NotificationConstraints(private val notification: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.let {
            it.end.linkTo(notification.end)
            it.top.linkTo(notification.top)
        }
    }

}
