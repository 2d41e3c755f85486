/*
 * Card building blocks: GomoCard fills in theme defaults and hands every argument unchanged to
 * GomoSurface, and WarningCard builds on it with a padded, centered column holding a message and
 * an optional pill-shaped action. Callers own the action's behaviour through onActionClick; the
 * card keeps no state of its own.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.black
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * Defaults come from the theme: the large shape, uiBackground and textPrimary colors, no border
 * and 4.dp of elevation.
 */
@Composable
fun GomoCard(
    modifier: Modifier = Modifier,
    shape: Shape = shapes.large,
    color: Color = GomoTheme.colors.uiBackground,
    contentColor: Color = GomoTheme.colors.textPrimary,
    border: BorderStroke? = null,
    elevation: Dp = 4.dp,
    content: @Composable () -> Unit,
) {
    GomoSurface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        content = content
    )
}

/**
 * A card with a message and, when messageAlt is given, an action button labelled with it that
 * calls onActionClick.
 */
@Composable
fun WarningCard(
    message: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = white,
    actionBackgroundColor: Color = mainPink800,
    textColor: Color = black,
    actionTextColor: Color = white,
    messageAlt: String? = null,
    isOutlined: Boolean = false,
    messageTextAlignment: TextAlign = TextAlign.Start,
    onActionClick: () -> Unit = {}
) {
    // The outline appears only when isOutlined is true; it is 1.dp wide and uses
    // actionBackgroundColor, so it matches the action pill. contentColor keeps the theme default,
    // which is why each Text below is given its own color.
    GomoCard(
        modifier = modifier,
        color = backgroundColor,
        border = if (isOutlined) BorderStroke(1.dp, actionBackgroundColor) else null
    ) {
        // CenterHorizontally centers only the action pill, because the message fills the full
        // width and is positioned by messageTextAlignment instead.
        Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                textAlign = messageTextAlignment,
                style = typography.body1
            )
            // A null messageAlt leaves out both the spacer and the pill. An empty string still
            // draws an empty, clickable pill.
            if (messageAlt != null) {
                Spacer(Modifier.height(10.dp))
                // Modifier order matters here. clip comes before background so the fill takes the
                // rounded shape, and 50 percent corners give pill ends. clickable comes before
                // padding so the whole padded pill, 20.dp to each side and 8.dp above and below
                // the text, takes taps.
                Text(
                    text = messageAlt,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(actionBackgroundColor)
                        .clickable(onClick = onActionClick)
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    color = actionTextColor,
                    style = typography.button
                )
            }
        }
    }
}

/**
 * The same padding on every side, with top set apart when given.
 */
fun Modifier.even(all: Dp, top: Dp = all) = padding(start = all, top = top, end = all, bottom = all)
