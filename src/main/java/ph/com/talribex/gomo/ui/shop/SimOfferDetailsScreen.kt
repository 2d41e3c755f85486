/*
 * Provides the SIM offer details screen and a static delivery-time table. SimOfferDetailsScreen
 * reads the cart count from shopViewModel's offer feed state and shows it in ShopToolbar. Below
 * the toolbar it shows SimOfferDetailsContent for the given cart, or EmptyScreen when no cart is
 * given. The buy-now callback receives the offer id of the cart item. DeliveryDetailsEntries draws
 * a header row and three fixed area/time rows.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkout.OfferCart
import ph.com.talribex.model.offers.domain.OfferItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.mainPurple400
import ph.com.talribex.gomo.ui.theme.mainPurple500
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Preview lambda that obtains a ShopViewModel through viewModel() and passes a cart holding one
 * minimal 10.0-priced offer.
 */
val  previewSimOfferDetailsScreen = @Composable {
    SimOfferDetailsScreen(
            viewModel(),
            OfferCart(
                    OfferItem(
                            name = "",
                            price = 10.0,
                            regularPrice = null,
                            description = "",
                            detail = null,
                            priority = null,
                    ),
                    quantity = 1,
            ),
            onBackClick = {},
            onBuyNowClick = {},
            onAddCartClick = {},
            onShopCartClick = {},
    )
}

/**
 * The details screen shows the details of a particular sim offer.
 * An empty screen is shown when no offer is given.
 * @param simOfferCart, is data representing one particular offer.
 * */
@Composable
fun SimOfferDetailsScreen(
    shopViewModel: ShopViewModel,
    simOfferCart: OfferCart?,
    onBackClick: () -> Unit,
    onBuyNowClick: (String) -> Unit,
    onAddCartClick: () -> Unit,
    onShopCartClick: () -> Unit,
) {

    GomoSurface {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            ) {

            // A missing offer feed or a null total quantity shows 0 in the toolbar badge.
            val cartQuantity: Int =
                shopViewModel.offerFeedUiState.value.offerFeed?.totalQuantity ?: 0

            ShopToolbar(
                onShopCartClick = onShopCartClick,
                modifier = Modifier.fillMaxWidth(),
                onBackClick = onBackClick,
                totalQuantity = cartQuantity
            )

            // ConstraintLayout returns Unit, so the let block never yields null, and EmptyScreen
            // is reached only when simOfferCart itself is null.
            simOfferCart?.let { data ->

                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    SimOfferDetailsContent(
                        simOfferCart = data,
                        onBuyNowClick = { onBuyNowClick(it.offerItem.offerID) },
                        shopViewModel = shopViewModel,
                    )
                }
            } ?: EmptyScreen()


        }

    }

}

/**
 * Shows a table of the estimated delivery time for each area.
 * */
@Composable
fun DeliveryDetailsEntries(modifier: Modifier = Modifier) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // Both header cells take weight 1f and split the row width equally, so they line up
            // over the two equal-width columns of the data rows.
            Text(
                text = "Area" ,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = typography.subtitle1.copy(color = auxiliaryYellow800)
            )

            Text(
                text = "Estimated delivery time" ,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = typography.subtitle1.copy(color = auxiliaryYellow800)
            )

        }

        Spacer(modifier = Modifier.height(10.dp))

        // Fixed area-to-delivery-time pairs, listed in display order.
        val entries =
            listOf(
                DeliveryEntry(area = "Metro Manila", deliveryTime = "3 to 5 days"),
                DeliveryEntry(area = "Luzon", deliveryTime = "5 to 7 days"),
                DeliveryEntry(area = "Visayas / Mindanao", deliveryTime = "8 to 12 days"))

        // The row count is a literal 3 that indexes entries directly: a fourth entry would not be
        // shown, and removing one would throw IndexOutOfBoundsException.
        repeat(3) { index ->

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {

                // Each data row is two 40dp-high, equal-weight boxes, with the area on the darker
                // purple and the time on the lighter purple, separated by a 10dp gap.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f)
                        .background(color = mainPurple500),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = entries[index].area,
                        textAlign = TextAlign.Center,
                        style = typography.caption
                    )


                }

                Spacer(modifier = Modifier.width(10.dp))

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f)
                        .background(color = mainPurple400),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = entries[index].deliveryTime,
                        textAlign = TextAlign.Center,
                        style = typography.caption
                    )

                }
            }

            // A 10dp spacer follows every row, including the last.
            Spacer(modifier = Modifier.height(10.dp))

        }
    }
}

@Preview
@Composable
fun previewSimOfferDetailsScreen() {
    GomoTheme {

    }
}
