/*
 * Places a view 10dp before the notification reference's start. It is centred vertically on the
 * msisdn reference because both its top and bottom link to that reference's top and bottom.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NotificationMsisdnConstraintScope(
    private val notification: ConstrainedLayoutReference,
    private val msisdn: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(notification.start, margin = 10.dp)
            top.linkTo(msisdn.top)
            bottom.linkTo(msisdn.bottom)
        }
    }
}
