/*
 * Text composables on the theme: fixed single-line styles, a text that shrinks its font until it
 * fits, and Markdown hosted in a TextView. AutoSizeText keeps its shrinking font in state and lays
 * out again after each change. GomoMarkdownText builds its view once and renders the markdown
 * again on each update.
 */
package ph.com.talribex.gomo.ui.components

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Body text in the theme's primary colour. A specified fontSize overrides body1's size, and a null
 * textAlign keeps the style's alignment.
 */
@Composable
fun GomoTextPrimary(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = GomoTheme.colors.textPrimary,
        fontSize = fontSize,
        textAlign = textAlign,
        style = typography.body1
    )
}

/**
 * One line of text that keeps the start and end and cuts the middle with an ellipsis.
 */
@Composable
fun MiddleEllipsisText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    lineHeight: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        lineHeight = lineHeight,
        maxLines = 1,
        overflow = TextOverflow.MiddleEllipsis,
        style = style
    )
}

/**
 * Shrinks the font a tenth at a time until the text fits in maxLines.
 */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = 1
) {
    val mergedStyle = LocalTextStyle.current.merge(style)
    // Remembered against mergedStyle, so a new style restarts shrinking from its full size.
    var textStyle by remember(mergedStyle) { mutableStateOf(mergedStyle) }
    // Each overflowing layout sets a size 0.9 times smaller, which recomposes and lays out again
    // until the text fits: 20sp becomes 18sp, then 16.2sp. An unspecified size is never shrunk.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        style = textStyle,
        onTextLayout = { if (it.hasVisualOverflow && textStyle.fontSize.isSpecified) textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f) }
    )
}

/**
 * Markdown rendered by Markwon in the given font and style; a tapped link goes to onLinkClicked.
 */
@Composable
fun GomoMarkdownText(
    markdown: String,
    @FontRes fontResource: Int,
    style: TextStyle,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit = {}
) {
    // update runs on each recomposition that changes its inputs, so a fresh Markwon instance is
    // built and the markdown is set each time.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // The factory runs once per view, so the font and link handling are set only here.
                typeface = ResourcesCompat.getFont(context, fontResource)
                // Without LinkMovementMethod the TextView would not deliver taps on links.
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        update = { textView ->
            textView.textSize = style.fontSize.value
            textView.setTextColor(style.color.toArgb())
            Markwon.builder(textView.context)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    // The resolver replaces Markwon's default handling of a tapped link and passes
                    // the link to onLinkClicked.
                    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                        builder.linkResolver { _, link -> onLinkClicked(link) }
                    }
                })
                .build()
                .setMarkdown(textView, markdown)
        }
    )
}
