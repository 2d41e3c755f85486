/*
 * Shows a bottom sheet for picking a name suffix from Suffix, or for clearing the choice. Every
 * choice goes back through requestToHide: the suffix text for a row, or null for Clear. The caller
 * decides what to store and whether to close the sheet. A row is marked selected by comparing its
 * text with currentSelected, and toSuffix turns stored text back into an enum value.
 */
package ph.com.talribex.gomo.ui.common.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.BottomText
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800

@Composable
fun CommonBottomChooseSuffixScreen(
    currentSelected: String? = null,
    requestToHide: (String?) -> Unit = {}
) {
    val config = LocalConfiguration.current
    val screenHeight = config.screenHeightDp

    // The height is capped at three quarters of the screen height in dp. For example, an 800dp
    // screen gives a 600dp maximum.
    BottomSheetSurface(modifier = Modifier.heightIn(max = (screenHeight * 0.75).dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(38.dp))
            val styleBr =
                MaterialTheme.typography.body1.copy(
                    color = auxiliarySeafoam800,
                    lineHeight = 22.sp
                )

            // Clear passes null, so the caller can tell clearing apart from picking a suffix.
            Text(
                text = "Clear",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp)
                    .clickable { requestToHide(null) },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Right,
                style = styleBr
            )
            // Rows appear in the order the enum declares them. The match is exact and
            // case-sensitive, so "jr." highlights no row.
            Suffix.values().forEach {
                BottomText(
                    text = it.text,
                    isSelected = (currentSelected == it.text),
                    onClick = { requestToHide(it.text) }
                )
            }

        }
    }
}


@Preview
@Composable
private fun PreviewSCRPersonalInfoScreen() {
    GomoTheme {
        // Renders the sheet with nothing selected and a callback that does nothing.
        CommonBottomChooseSuffixScreen(null) {}
    }
}

/**
 * The name suffixes a person can choose; text is what the sheet shows and hands back.
 */
enum class Suffix(val text: String) {
    JR("Jr."),
    SR("Sr."),
    II("II"),
    III("III"),
    IV("IV")
}

/**
 * Any string matching no Suffix text, including an empty one, maps to Suffix.SR.
 */
fun String.toSuffix(): Suffix {
    // Each text is distinct, so at most one value can match.
    return Suffix.values().firstOrNull { it.text == this } ?: Suffix.SR
}
