/*
 * Renders a prompt card that invites the user to add an address: a deep purple Card holding an
 * underlined one-line title above a description. The caller supplies the click handler and any
 * sizing through the modifier, and the card keeps no state of its own.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun AddAddressCard(
    modifier: Modifier = Modifier,
    onAddClickListener: () -> Unit = {}
) {
    // The caller's modifier goes on the Card only; inner elements build fresh modifiers so outer
    // sizing is not repeated inside.
    Card(
        modifier = modifier,
        backgroundColor = purpleDeep,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 15.dp,
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.clickable {
                    onAddClickListener()
                },
                text = stringResource(R.string.add_an_address_),
                style = typography.subtitle1.copy(
                    color = auxiliarySeafoam800,
                ),
                textDecoration = TextDecoration.Underline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(5.dp))
            // The description sets no maxLines, so its ellipsis appears only when the parent
            // limits the card's height.
            stringResource(R.string.add_an_address_desc).run {
                Text(
                    this,
                    style = typography.body2.copy(
                        lineHeight = 1.3.em,
                    ),
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Preview
@Composable
fun AddAddressCardPreview() {
    GomoTheme {
        // Uses the default no-op listener, so clicking the title in the preview does nothing.
        AddAddressCard()
    }
}
