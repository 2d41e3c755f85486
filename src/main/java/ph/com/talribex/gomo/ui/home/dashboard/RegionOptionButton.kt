/*
 * Draws a fixed-size, pill-shaped chip showing a region name in bold capitals followed by a
 * caret-down icon, and previews it inside the app theme.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.typography

@Preview
@Composable
fun CountryOptionButtonPreview() {
    GomoTheme {
        RegionOptionButton(
            regionName = "Philippines"
        )
    }
}

@Composable
fun RegionOptionButton(
    regionName: String,
    modifier: Modifier = Modifier
) {
    // The size is fixed at 105 by 22 dp, and a 100 dp corner radius is more than half the height,
    // so both ends are fully rounded.
    Card(
        modifier = modifier.size(105.dp, 22.dp),
        shape = RoundedCornerShape(100.dp),
        backgroundColor = purpleDivider
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
        ) {
            // Capping the text at 75 dp, plus 5 dp spacing, leaves 25 dp of the 105 dp for the
            // icon, so a long name is cut with an ellipsis instead of pushing the caret out.
            Text(
                text = regionName.uppercase(),
                modifier = Modifier.widthIn(max = 75.dp),
                style = typography.caption.copy(fontWeight = FontWeight.Bold),
                softWrap = false,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Color.Unspecified draws the drawable in its own colors, and the null description
            // leaves the icon unannounced to accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_caret_down),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
