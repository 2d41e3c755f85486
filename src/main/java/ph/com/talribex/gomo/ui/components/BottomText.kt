/*
 * Renders a full-width, clickable row of centred text whose background is purpleDeep when
 * isSelected is true and mainPurple800 otherwise. The caller's modifier comes first, then full
 * width and a click handler that forwards to onClick, which does nothing by default.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun BottomText(
    text: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit = {}
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        color = if (isSelected) purpleDeep else mainPurple800,
        border = null
    ) {
        // With softWrap false and maxLines 1, long labels are cut with an ellipsis instead of
        // wrapping, and 20 dp padding on every side sets the row height.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Center,
            softWrap = false,
            style = typography.h4.copy(
                color = Color.White,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
        )
    }
}

@Preview
@Composable
fun PreviewBottomText() {
    GomoTheme {

    }
}
