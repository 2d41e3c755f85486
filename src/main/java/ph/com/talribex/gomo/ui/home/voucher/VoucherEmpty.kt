/*
 * Draws a horizontally centered empty-state block as one column. It stacks an image, a main
 * message in a style built by PathTextHelpers, a 10 dp gap, and a sub message in the theme's body1
 * style. Callers supply both texts and may swap the image, which defaults to
 * R.drawable.pic_data_empty.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.helpers.PathTextHelpers
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun VoucherDataEmpty(
    @DrawableRes resBg: Int = R.drawable.pic_data_empty,
    mainText:String,
    subText:String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so the 80 dp top padding and full width are added on top
    // of whatever the caller set.
    Column(
        modifier = modifier
            .padding(top = 80.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        // With a null contentDescription, accessibility services skip the image and announce only
        // the two texts.
        Image(
            painter = painterResource(resBg),
            contentDescription = null,
        )
        val textStyle = PathTextHelpers.createSpacerTextStyle(30f, Modifier)
        Text(
            text = mainText,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = subText,
            textAlign = TextAlign.Center,
            style = typography.body1,
        )
    }
}
