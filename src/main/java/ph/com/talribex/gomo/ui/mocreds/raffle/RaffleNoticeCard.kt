/*
 * Draws a card with a dashed rounded border holding up to two markdown sections, "Raffle Details"
 * then "User Consent". Each section appears only when its text is non-null and non-empty. Links
 * tapped in either section go to the single onLinkClickListener. The card's height stays between
 * 100dp and 265dp, and taller content scrolls inside it.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.components.GomoMarkdownText
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

/**
 * With both texts null or empty, the card still draws its border and keeps at least the 100dp
 * minimum height, but shows no text.
 */
@Composable
fun RaffleNoticeCard (
        detailsText: String? = null,
        consentText: String? = null,
        modifier: Modifier = Modifier,
        onLinkClickListener: (String) -> Unit = {}
){
    // Width and dash lengths are in pixels, not dp: 2px lines, drawn as 10px dashes with 10px
    // gaps, starting at phase 0.
    val stroke = Stroke(
            width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
    // Padding comes after drawBehind, so the border traces the full padded box and the text sits
    // 20dp inside it. requiredHeightIn overrides the parent's constraints, so the box stays
    // between 100dp and 265dp even in a smaller slot.
    Box(
            modifier = modifier
                .fillMaxWidth()
                .drawBehind{
                    // Dashed rounded border behind the card content
                    drawRoundRect(
                            color = auxiliaryPeri800,
                            cornerRadius = CornerRadius(5.dp.toPx()),
                            style = stroke,
                    )
                }
                .requiredHeightIn(min = 100.dp, max = 265.dp)
                .padding(horizontal = 20.dp, vertical = 20.dp),
            contentAlignment = Alignment.Center

    ){
        // The scroll is needed because the outer box stops at 265dp; without it, long markdown
        // would be clipped rather than scrollable.
        Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
        ) {
            if(!detailsText.isNullOrEmpty()){
                Text(
                        "Raffle Details",
                        style = typography.subtitle2
                )
                Spacer(modifier = Modifier.height(5.dp))
                GomoMarkdownText(
                        markdown = detailsText ?: "",
                        // font resource id
                        fontResource = R.font.proxima_nova_regular,
                        onLinkClicked = { onLinkClickListener(it) },
                        style = typography.body2
                )
                // This gap is added only when both sections are shown. For example, with details
                // only, no 20dp space trails the last section.
                if(!consentText.isNullOrEmpty()){
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            if(!consentText.isNullOrEmpty()) {
                Text(
                        "User Consent",
                        style = typography.subtitle2
                )
                Spacer(modifier = Modifier.height(5.dp))
                GomoMarkdownText(
                        markdown = consentText ?: "",
                        // font resource id
                        fontResource = R.font.proxima_nova_regular,
                        onLinkClicked = { onLinkClickListener(it) },
                        style = typography.body2
                )
            }
        }

    }

}

@Composable
@Preview
fun RaffleNoticeCardPreview(

) {
    GomoTheme {
    }
}
