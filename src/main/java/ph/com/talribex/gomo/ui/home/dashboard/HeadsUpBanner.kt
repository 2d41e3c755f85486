/*
 * Draws a full-width purple row, with the message text filling the space left by a close icon
 * button at the end. A tap anywhere on the row reports onClick, and the close button reports
 * onDismiss.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * The dismissable heads-up message over the dashboard. The configured notification text is also
 * its id, so the id is shown unless a text is given.
 */
@Composable
fun HeadsUpBanner(
    modifier: Modifier = Modifier,
    dashboardNotificationId: String = "",
    text: String = dashboardNotificationId,
    onDismiss: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // clickable comes before the start padding, so the padded strip is part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(mainPurple800)
            .clickable { onClick() }
            .padding(start = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon button leaves, so a long message wraps
        // instead of pushing the button out.
        Text(text = text, style = typography.body2, color = white, modifier = Modifier.weight(1f))
        // The icon button takes its own taps, so closing reports onDismiss rather than the row's
        // onClick.
        IconButton(onClick = onDismiss) {
            Icon(Icons.Filled.Close, contentDescription = "Close", tint = white)
        }
    }
}
