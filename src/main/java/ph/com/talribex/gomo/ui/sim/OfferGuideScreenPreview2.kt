/*
 * Previews a second offer-guide page whose layout matches the first and differs only in its image
 * and string resource. Inside 20dp side padding, spacers of 20, 20 and 10dp separate an image, a
 * fixed-height two-line subtitle and a red arrow_back_ios icon.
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
private fun OfferGuideScreenPreview2() {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Image(
            painter = painterResource(id = R.drawable.offers_screen_icon),
            contentDescription = null
        )

        // The text starts 20dp plus the image height plus 20dp from the top, so a taller drawable
        // pushes the subtitle and the icon down.
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(id = R.string.offer_guide_screen2),
            modifier = Modifier
                .padding(end = 20.dp)
                .height(45.dp),
            maxLines = 2,
            style = typography.subtitle1
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The padding comes after align, so the 25dp bottom gap sits below the icon and closes the
        // column's content.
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
