package ph.com.talribex.gomo.ui.common.voucher

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoMarkdownText
import ph.com.talribex.gomo.ui.theme.typography

/**
 * A detail section of a voucher or offer: its title above its markdown content; a tapped link in
 * the content goes to onHandleUrlListener.
 */
@Composable
fun TitleWithContent(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
    onHandleUrlListener: (String) -> Unit = {}
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, style = typography.subtitle1)
        Spacer(Modifier.height(5.dp))
        GomoMarkdownText(
            markdown = content,
            fontResource = R.font.proxima_nova_regular,
            style = typography.body2,
            onLinkClicked = onHandleUrlListener
        )
    }
}
