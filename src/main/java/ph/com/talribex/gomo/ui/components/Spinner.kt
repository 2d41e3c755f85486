/*
 * Draws a dropdown-style field: a rounded, bordered box with an optional label above the chosen
 * value and a chevron on the right. It keeps no state of its own. The caller passes the current
 * SpinnerStatus and receives callbacks asking it to show or hide a selector. The caller must then
 * pass the new status back before the border, chevron and label colour change. The preview renders
 * four label, value and enabled combinations, all in DEFAULT status.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gray200
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.gray800
import ph.com.talribex.gomo.ui.theme.mainPink300
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun GoMoSpinner(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String? = null,
    enabled: Boolean = true,
    requestToShowSelector: () -> Unit = {},
    requestToHideSelector: () -> Unit = {},
    spinnerStatus: SpinnerStatus = SpinnerStatus.DEFAULT,
) {
    // Only an enabled spinner reacts to taps; a tap toggles the selector
    val clickableModifier = if (enabled) {
        Modifier.clickable {
            // A tap in EXPAND asks to hide the selector; in DEFAULT or COLLAPSE it asks to show
            // it, so those two statuses toggle the same way.
            if (spinnerStatus == SpinnerStatus.EXPAND) requestToHideSelector.invoke()
            else requestToShowSelector.invoke()
        }
    } else {
        // An empty Modifier adds nothing when chained with then, so a disabled spinner has no
        // click handling at all.
        Modifier
    }
    val setModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
    // Only EXPAND gets the seafoam outline; DEFAULT and COLLAPSE share the same border colour.
    val border = if (spinnerStatus == SpinnerStatus.EXPAND) auxiliarySeafoam800 else auxiliaryPeri800

    // The border and the Surface use the same 5.dp corner radius so the fill matches the outline.
    // The click modifier comes after the border, so the whole bordered box is the tap target.
    Surface (
        modifier = setModifier
            .border(
                width = 2.dp,
                color = border,
                shape = RoundedCornerShape(5.dp)
            )
            .then(clickableModifier),
        shape = RoundedCornerShape(5.dp),
        color = if (enabled) Color.White else gray200,
    ) {
        Row(
            modifier = Modifier.padding(15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                label?.let {
                    Text(
                        text = it,
                        style = typography.body2.copy(
                            color = if (spinnerStatus == SpinnerStatus.DEFAULT) {
                                gradientPink2
                            } else {
                                gray500
                            },
                            fontSize = if (value.isEmpty()) {
                                12.sp
                            } else {
                                10.sp
                            }
                        ),
                    )
                }
                // An empty value draws no second line, so a label-only spinner shows a single row
                // of text.
                if (value.isNotEmpty()) {
                    Text(
                        text = value,
                        style = typography.body2.copy(
                            color = gray800,
                        ),
                    )
                }
            }

            Icon(
                painter = painterResource(
                    id = if (spinnerStatus == SpinnerStatus.EXPAND) {
                        R.drawable.ic_chevron_up
                    } else {
                        R.drawable.ic_chevron_down
                    }
                ),
                contentDescription = null,
                tint = if (enabled) {
                    gradientPink2
                } else {
                    mainPink300
                }
            )
        }
    }
}

@Preview(
    showBackground = true,
    widthDp = 400,
    heightDp = 800,
    backgroundColor = 0xFFFFFF
)
@Composable
fun PreviewGoMoSpinner() {
    GomoTheme {
        Column (
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The previews cover a label without a value, a value without a label, both together,
            // and a disabled spinner; none passes a status or callbacks.
            GoMoSpinner(
                modifier = Modifier.padding(vertical = 8.dp),
                value = "",
                label = "City",
                enabled = true,
            )

            GoMoSpinner(
                modifier = Modifier.padding(vertical = 8.dp),
                value = "Select City",
                label = null,
                enabled = true,
            )

            GoMoSpinner(
                modifier = Modifier.padding(vertical = 8.dp),
                value = "Subdivision D",
                label = "American International Homes",
                enabled = true,
            )

            GoMoSpinner(
                modifier = Modifier.padding(vertical = 8.dp),
                value = "",
                label = "City",
                enabled = false,
            )
        }
    }
}
