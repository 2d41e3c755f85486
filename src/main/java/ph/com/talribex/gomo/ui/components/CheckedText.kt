/*
 * Draws a full-width, 57dp selectable row with a label on the left and a checked or unchecked icon
 * on the right. The caller owns the checked state and passes it back in after onClickListener
 * fires. The enabled flag switches off clicks and fades the background, the text and the icon.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun CheckedText(text: String, modifier: Modifier = Modifier, checked: Boolean = false, onClickListener: () -> Unit = {}, enabled:Boolean = true) {
    // Only a checked row gets the 2dp pink-to-periwinkle gradient outline; its 8dp corners match
    // the Surface shape so the border follows the clipped edge.
    val borderStyle = if (checked) Modifier.border(
        2.dp, Brush.horizontalGradient(
            listOf(
                mainPink800,
                auxiliaryPeri800
            )
        ), RoundedCornerShape(8.dp)
    ) else Modifier

    // When disabled, no clickable modifier is attached, so taps produce no ripple and never reach
    // onClickListener.
    val clickableStyle = if(enabled) Modifier.clickable { onClickListener.invoke() } else Modifier
    // The caller's modifier comes first, so the fixed width and height, border and click handling
    // are applied after it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(57.dp)
            .then(borderStyle)
            .then(clickableStyle),
        shape = RoundedCornerShape(8.dp),
        color = if (enabled) purpleDeep else purpleDeep.copy(alpha = 0.5f)
    ) {
        // Starts from the theme's h4 style, then forces normal weight and 16sp.
        val textStyle = typography.h4.copy(fontWeight = FontWeight.Normal, fontSize = 16.sp)

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {

            Text(text = text, color = if (enabled) Color.White else Color.White.copy(alpha = 0.5f), style = textStyle)
            // The icon fades to 0.3 alpha when disabled, more than the text's 0.5.
            Image(
                painter = painterResource(id = if (checked) R.drawable.ic_checked else R.drawable.ic_unchecked),
                contentDescription = "",
                alpha = if (enabled) 1f else 0.3f
            )
        }
    }
}

/**
 * Private, so only tooling previews can call it.
 */
@Preview
@Composable
private fun PreviewCheckedTextField() {
    GomoTheme {
    }
}
