/*
 * Draws one labeled radio option: a circle icon followed by text inside a padded row. The enabled
 * flag overrides the selection visuals and removes click handling, and the caller keeps the
 * selection state. A private preview shows it inside the app theme.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

/**
 * GoMo Radio Button style
 *
 */
@Composable
fun GoMoRadioButton(
    text: String,
    selected: Boolean,
    onClickListener: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = Color.Black,
) {
    // When disabled, the caller's modifier passes through without a click handler, so taps do
    // nothing.
    val radioModifier =
        if (enabled) modifier.clickable(onClick = onClickListener) else modifier

    // The transparent surface lets the parent background show, while the clickable modifier covers
    // the whole padded row, icon and label alike.
    Surface(
        modifier = radioModifier,
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Disabled wins over selected: a disabled option shows the disabled icon whatever
            // selected is. An enabled one picks checked or unchecked. With no content description,
            // the label carries the meaning.
            Image(
                painter =
                    painterResource(
                        id =
                            if (!enabled) R.drawable.ic_circle_checked_disable
                            else
                                if (selected)
                                    R.drawable.ic_circle_checked
                                else
                                    R.drawable.ic_circle_not_checked
                    ),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Keeps button typography but forces 16sp normal weight; disabled text is gray and
            // ignores textColor.
            Text(
                text = text,
                style =
                    typography.button.copy(
                        color = if (enabled) textColor else Color.Gray,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
            )
        }
    }
}

/**
 * Renders on a white 400 by 700 dp canvas.
 */
@Preview(backgroundColor = 0xFFFFFF, showBackground = true, heightDp = 700, widthDp = 400)
@Composable
private fun PreviewGoMoRadioButton() {
    GomoTheme {
        ComposableSingletonsRadioButtonKt.lambda1()
    }
}
