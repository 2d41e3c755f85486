/*
 * Renders the shopping cart from the view model's offer feed state. ShopCartScreen collects that
 * state and owns the clear-cart dialog flag, then lays out a toolbar, the cart content and a
 * bottom button inside a ConstraintLayout. CartContentScreen shows either an empty-cart
 * placeholder or a titled item list with a select-all checkbox and the selected total. User
 * actions go back to ShopViewModel through method references for quantity changes, select all and
 * clearing the cart, and clearing happens only after the confirmation dialog is accepted. The
 * bottom button's label and action depend on whether the feed has any active offers.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton
import app.checkout.CheckoutState
import app.datetime.formatDecimal
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

@Composable
fun ShopCartScreen(
    shopViewModel: ShopViewModel,
    onCheckoutClick: () -> Unit,
    onGotoShopClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Collecting as state makes the screen recompose whenever the view model emits a new feed,
    // which is how quantity and selection changes reach the UI.
    val offerUiState by shopViewModel.offerFeedUiState.collectAsState()
    // Remembered so the flag survives recomposition; the clear link only sets it to true, and only
    // the dialog's dismiss callback sets it back to false.
    var showClearDialog by remember { mutableStateOf(false) }

    GomoSurface {
        if (showClearDialog) {
            // Confirming calls clearAllCartOffers directly; this code does not change the dialog
            // flag on confirm.
            GomoTwoButtonDialog(
                onDialogDismiss = { showClearDialog = false },
                onConfirmClick = shopViewModel::clearAllCartOffers,
                title = "Are you sure you want to clear all items from your cart?",
                textTopButton = "Confirm"
            )
        }

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            shopCartConstraints(
                shopViewModel = shopViewModel,
                offersFeed = offerUiState,
                onShowClearDialog = { showClearDialog = true },
                onBackClick = onBackClick,
                onGotoShopClick = onGotoShopClick,
                onCheckoutClick = onCheckoutClick
            )
        }
    }
}

/**
 * The cart's layout, written from its one caller: the toolbar, the cart content between it and the
 * button, and the button that checks out (or, with an empty cart, goes back to the shop).
 */
@Composable
private fun ConstraintLayoutScope.shopCartConstraints(
    shopViewModel: ShopViewModel,
    offersFeed: OfferFeedUiState,
    onShowClearDialog: () -> Unit,
    onBackClick: () -> Unit,
    onGotoShopClick: () -> Unit,
    onCheckoutClick: () -> Unit,
) {
    val (toolbar, content, button) = createRefs()
    val feed = offersFeed.offerFeed
    // A null feed and a null or empty offer list both count as empty, so a cart with no loaded
    // state shows the Go to Shop button.
    val empty = feed?.activeOffers.isNullOrEmpty()
    GoMoToolbar(Modifier.constrainAs(toolbar) { top.linkTo(parent.top) }, title = "Cart", onLeftIconClickListener = onBackClick)
    // Comparing allSelected with true means a null feed or a null flag leaves the checkbox
    // unchecked.
    CartContentScreen(
        offersFeed = feed,
        cartCheckAll = feed?.allSelected == true,
        onCartCheckAllClick = shopViewModel::checkAllCartOffers,
        onShowClearCartDialog = onShowClearDialog,
        onDecreaseCartQuantityClick = shopViewModel::decreaseOfferCartQuantity,
        onIncreaseCartQuantityClick = shopViewModel::increaseOfferCartQuantity,
        modifier = Modifier.constrainAs(content) {
            top.linkTo(toolbar.bottom)
            bottom.linkTo(button.top)
            // With both top and bottom linked, fillToConstraints stretches the content to exactly
            // the space between the toolbar and the button.
            height = Dimension.fillToConstraints
        },
    )
    // The label and the click action switch on the same empty flag, so an empty cart cannot start
    // checkout from this button.
    GradientButton(
        if (empty) "Go to Shop" else "Checkout",
        Modifier.constrainAs(button) { bottom.linkTo(parent.bottom) }.padding(20.dp),
        onClick = if (empty) onGotoShopClick else onCheckoutClick,
    )
}

@Composable
fun CartContentScreen(
    offersFeed: CheckoutState?,
    cartCheckAll: Boolean,
    onCartCheckAllClick: (Boolean) -> Unit,
    onShowClearCartDialog: () -> Unit,
    onDecreaseCartQuantityClick: (String) -> Unit,
    onIncreaseCartQuantityClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null state is treated like an empty list, so the placeholder shows whenever there is no
    // state at all.
    val offers = offersFeed?.activeOffers ?: emptyList()

    if (offers.isEmpty()) {
        EmptyScreen(
            modifier = modifier,
            customDataText = "Oops, there's nothing in the shopping cart",
            imageRes = R.drawable.image_cart_nothing
        )
    } else {
        ConstraintLayout(
            modifier = modifier.fillMaxSize()
        ) {
            val (title, clear, list, divider, selectAll, total) = createRefs()

            // The title appends the item count, so three active offers show the resource text
            // followed by (3).
            Text(
                text = "${stringResource(R.string.sim_checkout_content_title)} (${offers.size})",
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 20.dp),
                style = typography.h4
            )

            // Tapping only raises the parent's dialog flag, and nothing is removed until the
            // dialog is confirmed.
            Text(
                text = stringResource(R.string.clear_cart),
                modifier = Modifier
                    .constrainAs(clear) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(end = 20.dp)
                    .clickable { onShowClearCartDialog() },
                style = typography.h4.copy(color = auxiliarySeafoam800),
                textDecoration = TextDecoration.Underline
            )

            // The list sits between the title and the divider, so rows scroll above the footer at
            // the bottom.
            LazyColumn(
                modifier = Modifier
                    .constrainAs(list) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(divider.top)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // CartItemsBuilder returns a builder, and that result is then called with this
                // list scope to add the rows.
                CartItemsBuilder(
                    offersFeed = offersFeed,
                    onDecreaseCartQuantityClick = onDecreaseCartQuantityClick,
                    onIncreaseCartQuantityClick = onIncreaseCartQuantityClick
                )(this)
            }

            // The divider is anchored above the select-all row, so it moves with the footer rather
            // than with the list.
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        bottom.linkTo(selectAll.top)
                    }
                    .padding(horizontal = 20.dp),
                color = purpleDeep
            )

            Row(
                modifier = Modifier
                    .constrainAs(selectAll) {
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new checked value is passed straight to the callback rather than toggled
                // here, and the box always shows allSelected from state, not a local value.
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

            // The selected price from state is formatted with formatDecimal before it is shown.
            val selectedPrice = offersFeed?.selectedPrice?.let { formatDecimal(it) }
            val totalText = buildAnnotatedString {
                // Only the Total label gets 14sp normal weight, while the amount after it keeps
                // the Text's h3 style, so the two parts differ in size.
                withStyle(
                    style = SpanStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append("Total ")
                }
                append("₱$selectedPrice")
            }

            Text(
                text = totalText,
                modifier = Modifier
                    .constrainAs(total) {
                        // The total shares the bottom edge with the select-all row, on the
                        // opposite side of the screen.
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(end = 20.dp),
                style = typography.h3
            )
        }
    }
}
