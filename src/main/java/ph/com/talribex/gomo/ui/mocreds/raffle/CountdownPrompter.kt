/*
 * Renders a raffle countdown as three two-digit groups, separated by colons, on a red strip, with
 * a caption under each group. The caller passes a pre-formatted digit string and a countdown type.
 * The type picks both the caption set and the offsets at which three two-character slices are cut
 * from that string. Each slice is split into its two characters, each drawn in a white box, and a
 * ConstraintLayout places groups, colons and captions relative to one another.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownType
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.textFieldShape
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * remainingTime must hold at least 6 characters for OneTo7Days and at least 8 otherwise, or
 * substring throws; its characters are shown as given, with no check that they are digits.
 */
@Composable
fun CountdownPrompter(
    remainingTime: String,
    countdownType: RaffleCountdownType,
    modifier: Modifier = Modifier
) {
    // Outside OneTo7Days the display drops days and shows seconds, so the captions shift by one
    // unit.
    val mappingRaffleCountdown = if (countdownType == RaffleCountdownType.OneTo7Days) {
        listOf("DAYS", "HRS", "MINS")
    } else {
        listOf("HRS", "MINS", "SECS")
    }

    // Offsets are two characters apart, and the non-day type skips the first two characters. For
    // example, "010203" under OneTo7Days gives 01 DAYS, 02 HRS, 03 MINS, while "01020304" under
    // the other type gives 02 HRS, 03 MINS, 04 SECS.
    val daysIndex = if (countdownType == RaffleCountdownType.OneTo7Days) 0 else 2
    val hrsIndex = if (countdownType == RaffleCountdownType.OneTo7Days) 2 else 4
    val minsIndex = if (countdownType == RaffleCountdownType.OneTo7Days) 4 else 6

    // The slices are positional: daysDigits always fills the first group, even when its caption
    // reads HRS.
    val daysDigits = remainingTime.substring(daysIndex, daysIndex + 2)
    val hrsDigits = remainingTime.substring(hrsIndex, hrsIndex + 2)
    val minsDigits = remainingTime.substring(minsIndex, minsIndex + 2)

    // The background comes before the padding, so the red covers the 3dp vertical padding as well
    // as the content.
    val frameModifier = modifier
        .wrapContentWidth()
        .background(color = red)
        .padding(vertical = 3.dp)

    ConstraintLayout(modifier = frameModifier) {
        // One reference per child: three digit rows, three captions and two colons.
        val (daysDigitRow, daysLabel, firstColon, hrsDigitRow, hrsLabel, secondColon, minsDigitRow, minsLabel) = createRefs()

        // Linking the row's bottom to the caption's top, and the caption's top back to the row's
        // bottom, forms a vertical chain between the parent's top and bottom.
        Row(
            modifier = Modifier.constrainAs(daysDigitRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(daysLabel.top)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // On a two-character slice, first() and last() are its leading and trailing
            // characters, each in its own 20dp box.
            Text(
                text = daysDigits.first().toString(),
                style = typography.subtitle1.copy(color = red),
                modifier = Modifier
                    .background(color = white, shape = textFieldShape)
                    .size(20.dp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = daysDigits.last().toString(),
                style = typography.subtitle1.copy(color = red),
                modifier = Modifier
                    .background(color = white, shape = textFieldShape)
                    .size(20.dp),
                textAlign = TextAlign.Center
            )
        }
        // Linking both start and end to the digit row centres the caption under it.
        Text(
            text = mappingRaffleCountdown[0],
            style = typography.caption,
            modifier = Modifier.constrainAs(daysLabel) {
                top.linkTo(daysDigitRow.bottom)
                start.linkTo(daysDigitRow.start)
                end.linkTo(daysDigitRow.end)
                bottom.linkTo(parent.bottom)
            },
        )
        // The colon sits between the two groups and is centred on the digit row's height, not on
        // the digits plus caption.
        Text(
            text = ":",
            style = typography.subtitle1,
            modifier = Modifier.constrainAs(firstColon) {
                start.linkTo(daysDigitRow.end, margin = 5.dp)
                end.linkTo(hrsDigitRow.start, margin = 5.dp)
                top.linkTo(daysDigitRow.top)
                bottom.linkTo(daysDigitRow.bottom)
            }
        )

        // The group starts 5dp after the colon, so the groups run left to right from the first
        // group, which is pinned to the parent's start.
        Row(
            modifier = Modifier.constrainAs(hrsDigitRow) {
                top.linkTo(parent.top)
                start.linkTo(firstColon.end, margin = 5.dp)
                bottom.linkTo(hrsLabel.top)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = hrsDigits.first().toString(),
                style = typography.subtitle1.copy(color = red),
                modifier = Modifier
                    .background(color = white, shape = textFieldShape)
                    .size(20.dp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = hrsDigits.last().toString(),
                style = typography.subtitle1.copy(color = red),
                modifier = Modifier
                    .background(color = white, shape = textFieldShape)
                    .size(20.dp),
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = mappingRaffleCountdown[1],
            style = typography.caption,
            modifier = Modifier.constrainAs(hrsLabel) {
                top.linkTo(hrsDigitRow.bottom)
                start.linkTo(hrsDigitRow.start)
                end.linkTo(hrsDigitRow.end)
                bottom.linkTo(parent.bottom)
            },
        )
        // Same placement as the first colon, between the second and third groups.
        Text(
            text = ":",
            style = typography.subtitle1,
            modifier = Modifier.constrainAs(secondColon) {
                start.linkTo(hrsDigitRow.end, margin = 5.dp)
                end.linkTo(minsDigitRow.start, margin = 5.dp)
                top.linkTo(hrsDigitRow.top)
                bottom.linkTo(hrsDigitRow.bottom)
            }
        )

        // Third group; depending on the type, it shows minutes or seconds.
        Row(
            modifier = Modifier.constrainAs(minsDigitRow) {
                top.linkTo(parent.top)
                start.linkTo(secondColon.end, margin = 5.dp)
                bottom.linkTo(minsLabel.top)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = minsDigits.first().toString(),
                style = typography.subtitle1.copy(color = red),
                modifier = Modifier
                    .background(color = white, shape = textFieldShape)
                    .size(20.dp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = minsDigits.last().toString(),
                style = typography.subtitle1.copy(color = red),
                modifier = Modifier
                    .background(color = white, shape = textFieldShape)
                    .size(20.dp),
                textAlign = TextAlign.Center
            )
        }
        // The last caption is MINS for OneTo7Days and SECS otherwise, centred under the third
        // group.
        Text(
            text = mappingRaffleCountdown[2],
            style = typography.caption,
            modifier = Modifier.constrainAs(minsLabel) {
                top.linkTo(minsDigitRow.bottom)
                start.linkTo(minsDigitRow.start)
                end.linkTo(minsDigitRow.end)
                bottom.linkTo(parent.bottom)
            },
        )
    }
}

@Preview
@Composable
fun CountdownPrompterPreview() {
    GomoTheme {
    }
}
