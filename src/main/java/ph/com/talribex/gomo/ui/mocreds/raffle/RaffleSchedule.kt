/*
 * Draws a full-width, 40dp red banner that centers a prefix label, followed by either a live
 * countdown or a static yellow suffix, depending on one flag. Nothing here holds state; what it
 * shows comes entirely from the parameters.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownType
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun RaffleSchedule(
    shouldShowCountdown: Boolean,
    prefixTimer: String,
    suffixTimer: String,
    countdownType: RaffleCountdownType,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth, the fixed 40dp height and
    // the red background are applied after it.
    Row(
        modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(red),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = prefixTimer,
            style = typography.subtitle1
        )
        // Here suffixTimer is passed to CountdownPrompter as its remaining time. countdownType is
        // used only in this branch.
        if (shouldShowCountdown) {
            // The 10dp gap is added only before the countdown, so the static suffix sits directly
            // against the prefix.
            Spacer(Modifier.width(10.dp))
            CountdownPrompter(
                remainingTime = suffixTimer,
                countdownType = countdownType
            )
        } else {
            // Keeps the prefix's subtitle1 style and overrides only the color.
            Text(
                text = suffixTimer,
                style = typography.subtitle1.copy(color = auxiliaryYellow800)
            )
        }
    }
}

@Preview
@Composable
fun RaffleSchedulePreview() {
    GomoTheme {
        // Passes true, so the preview shows the CountdownPrompter branch, not the plain yellow
        // text.
        RaffleSchedule(true, "Countdown", "", RaffleCountdownType.Within1Day)
    }
}
