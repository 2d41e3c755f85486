package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

// A "label: value" row; a missing value is shown as empty text.
@Composable
private fun ReviewItem(
    title: String,
    content: String?
) {
    val modifier = Modifier
    val horizontalArrangement = Arrangement.Start
    // Top alignment keeps the value level with the first line of the title when the title wraps.
    val verticalAlignment = Alignment.Top
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // The title takes its natural width up to 130dp; a longer title wraps within that cap, so
        // it cannot crowd out the value.
        Text(
            text = title + ":",
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        Text(
            text = content ?: "",
            style = typography.subtitle1
        )
    }
}

@Preview
@Composable
private fun PreviewIDScreen() {
    // Wrapped in GomoTheme so the preview renders with the app's theme.
    GomoTheme {
        IDScreenContent()
    }
}

@Preview
@Composable
private fun PreviewReviewScreen() {
    GomoTheme {
        ReviewScreenContent()
    }
}
