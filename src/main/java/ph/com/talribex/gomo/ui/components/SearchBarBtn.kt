/*
 * Draws a tappable bar that looks like a search field: a bordered, rounded card of fixed height
 * with grey hint text on the left and an icon on the right. Tapping anywhere on the card runs the
 * caller's lambda.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.textFieldShape
import ph.com.talribex.gomo.ui.theme.typography

@Preview
@Composable
fun PreviewSearchBarBtn() {
    GomoTheme {

    }
}

/**
 * The hint defaults to a string resource read during composition, and the default click handler
 * does nothing.
 */
@Composable
fun SearchBarBtn(
    hintText: String = stringResource(id = R.string.str_search),
    modifier: Modifier = Modifier,
    onClickListener: () -> Unit = { }
) {
    // The caller's modifier comes first, so its constraints wrap the border. The card's shape
    // matches the border's, so both follow the same outline.
    Card(
        modifier = modifier
            .border(width = 1.dp, color = auxiliaryPeri800, shape = textFieldShape)
            .clickable(onClick = onClickListener)
            .fillMaxWidth().height(36.dp),
        shape = textFieldShape,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(purpleDeep)
                .padding(horizontal = 10.dp,vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                hintText,
                style = typography.body2.copy(color = Color.Gray)
            )
            // A null description leaves the icon out of accessibility, and Unspecified keeps the
            // drawable's own colours untinted.
            Icon(painter = painterResource(id = R.drawable.ic_globe_logo_4), contentDescription = null, tint = Color.Unspecified)
        }
    }
}
