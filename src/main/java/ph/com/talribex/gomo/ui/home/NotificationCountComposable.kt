/*
 * Draws the notification count as a small red circular badge, placed at the root-relative dp
 * position of a given layout. The position is read from the layout coordinates on each
 * composition. The count is read from a State, so a change in the count recomposes the badge.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.LayoutCoordinates
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY

class NotificationCountComposable(private val layoutCoordinates: LayoutCoordinates, private val count: State<Int>) {

    @Composable
    operator fun invoke() {
        val density = LocalDensity.current
        // Both offsets are converted to dp with the current density, so they can be used directly
        // as padding.
        val notificationY = layoutCoordinates.getDpFromRootY(density)
        val notificationX = layoutCoordinates.getDpFromRootX(density)

        // Nothing is drawn while the anchor has a negative position
        if (notificationX.value < 0 || notificationY.value < 0)
            return

        // Example: an anchor at root position (300dp, 40dp) gets 300dp start padding and 40dp top
        // padding, so the 12dp badge's top-left corner lands at that point.
        Text(
            text = count.value.toString(),
            modifier = Modifier
                .padding(start = notificationX, top = notificationY)
                .size(12.dp)
                .background(red, shape = CircleShape)
                .border(1.dp, mainPurple800, shape = CircleShape),
            style = typography.caption.copy(fontSize = 8.sp),
            textAlign = TextAlign.Center
        )
    }
}
