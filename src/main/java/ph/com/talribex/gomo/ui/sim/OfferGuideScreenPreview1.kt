/*
 * Lays out a standalone offer-guide page for the preview pane, with no state or callbacks. A
 * top-aligned column stacks an image, a subtitle of up to two lines and a red arrow_back_ios icon,
 * separated by fixed spacers. It reads the app's drawable and string resources and the theme's red
 * and typography directly.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography

@Preview(showBackground = true)
@Composable
private fun OfferGuideScreenPreview1() {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Image(
            painter = painterResource(id = R.drawable.empty_cart_icon),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The fixed 45dp height has to hold up to two subtitle1 lines. With maxLines = 2, longer
        // text is cut at the second line and the column does not grow.
        Text(
            text = stringResource(id = R.string.offer_guide_screen1),
            modifier = Modifier
                .padding(end = 20.dp)
                .height(45.dp),
            maxLines = 2,
            style = typography.subtitle1
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Alignment.End moves only this icon to the column's right edge, which stays inside the
        // 20dp side padding.
        Icon(
            painter = painterResource(id = R.drawable.arrow_back_ios),
            tint = red,
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.End)
                .padding(bottom = 25.dp)
        )
    }
}
