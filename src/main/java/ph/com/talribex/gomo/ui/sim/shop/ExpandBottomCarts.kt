/*
 * Renders a shopping-cart bottom sheet with a header and clear-all action, a scrolling list of
 * cart entries and a select-all checkbox. ExpandBottomCarts holds no cart data of its own: it
 * draws the OfferCart list it is given and passes quantity changes, clearing and select-all
 * toggles up through caller callbacks. FilterTitle keeps only a local flag for its confirmation
 * dialog, so clearing reaches the caller only after the user confirms.
 */
package ph.com.talribex.gomo.ui.sim.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.shop.CartItem
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import app.checkout.OfferCart

@Composable
fun FilterTitle(
    title: String,
    onClearTextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Create a state variable to track whether the dialog is shown
    val showClearDialog = remember { mutableStateOf(false) }

    // Show the dialog when showClearDialog is true
    if (showClearDialog.value) {
        // Confirming only forwards to onClearTextClick; the only code here that sets the flag back
        // to false is onDialogDismiss.
        GomoTwoButtonDialog(
            onDialogDismiss = { showClearDialog.value = false },
            onConfirmClick = { onClearTextClick() },
            title = "Are you sure you want to clear all items from your cart?",
            textTopButton = "Confirm",
        )
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = title,
            style = typography.h3
        )

        val label = stringResource(id = R.string.clearText)
        Text(
            modifier = Modifier.clickable {
                // Tapping the label only opens the dialog; nothing is cleared at this point.
                showClearDialog.value = true
            },
            text = label,
            color = auxiliarySeafoam800,
            style = typography.subtitle1,
            textDecoration = TextDecoration.Underline
        )
    }

}

/**
 * Stateless: cartCheckAll and offerCarts come from the caller, and every user action is reported
 * through the callback parameters, whose empty defaults make those actions do nothing.
 */
@Composable
fun ExpandBottomCarts(
    offerCarts: List<OfferCart>,
    cartCheckAll: Boolean = true,
    modifier: Modifier = Modifier,
    onClearCarts: () -> Unit = {},
    onDecreaseCartQuantity: (String) -> Unit = {},
    onIncreaseCartQuantity: (String) -> Unit = {},
    onCartCheckAllClick: (Boolean) -> Unit = {},
) {

    val configuration = LocalConfiguration.current
    // screenHeightDp is already in dp, so an 800dp-tall screen caps the sheet at 600dp.
    val screenHeight = configuration.screenHeightDp

    // heightIn sets only a maximum, so a short sheet keeps its natural height rather than
    // stretching to 75% of the screen.
    BottomSheetSurface(
        modifier = modifier.heightIn(max = (screenHeight * 0.75).dp)

    ) {
        Column(
            modifier = Modifier.padding(start = 5.dp, top = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            FilterTitle(
                modifier = Modifier.padding(start = 15.dp),
                title = "Added",
                onClearTextClick = onClearCarts
            )

            // The list is fixed at 245dp whatever the item count: an empty cart still takes that
            // space, and longer carts scroll inside it.
            LazyColumn(modifier = Modifier.height(245.dp)) {

                // Each entry is followed by its own divider, so the last item also gets one.
                items(offerCarts) { offerCart ->
                    CartItem(
                        offerCart = offerCart,
                        onDecreaseCartQuantity = onDecreaseCartQuantity,
                        onIncreaseCartQuantity = onIncreaseCartQuantity
                    )

                    Divider(
                        modifier = Modifier.padding(start = 15.dp),
                        color = purpleDeep
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
            // The 140dp bottom padding keeps this row well above the lower edge of the sheet.
            Row(
                modifier = Modifier
                    .padding(bottom = 140.dp, start = 15.dp)
                    .align(Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox shows the caller's value and only forwards the new one, so it
                // visibly changes only once the caller passes back an updated cartCheckAll.
                GoMoCheckBox(
                    checked = cartCheckAll,
                    onCheckedChange = { onCartCheckAllClick(it) }
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "Select All",
                    style = typography.subtitle1
                )
            }

        }
    }

}

@Preview
@Composable
fun ExpandBottomDacFilterPreview() {
    // The theme wraps no content, so this preview renders nothing from the cart sheet.
    GomoTheme {
    }
}
