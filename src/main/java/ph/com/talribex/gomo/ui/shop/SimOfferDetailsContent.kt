/*
 * Renders a SIM offer's detail screen as two siblings in a ConstraintLayout: a scrolling column
 * with the image, name, prices, description, offer details, delivery text and an optional note,
 * and a bottom bar with a quantity picker and two buttons. Every displayed value is read from the
 * passed OfferCart; the only local state is the scroll position. Quantity changes and Add to cart
 * go to shopViewModel keyed by the offer's ID, while Buy now hands the whole OfferCart to the
 * caller's callback. The scroll area's bottom is linked to the bar's top, so the bar's height
 * decides how much room the content gets.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import app.checkout.OfferCart
import app.datetime.formatDecimal
import app.datetime.formatNumberString

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoDivider
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.QuantityPicker
import ph.com.talribex.gomo.ui.components.calImageWidth
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * An extension on ConstraintLayoutScope, so it must be called from inside a ConstraintLayout; it
 * places both of its children with references it creates itself.
 */
@Composable
fun ConstraintLayoutScope.SimOfferDetailsContent(simOfferCart: OfferCart, onBuyNowClick: (OfferCart) -> Unit, shopViewModel: ShopViewModel) {
    // Both references must be attached with constrainAs below, or the layout cannot resolve the
    // content's link to the bar.
    val (contentRef, bottomBarRef) = createRefs()
    // Scrollable offer details, kept above the bottom bar
    Column(
        horizontalAlignment = Alignment.Start, modifier = Modifier
            .constrainAs(contentRef, remember<ConstrainScope.() -> Unit>(bottomBarRef) {
                {
                    // Remembering this block keyed on bottomBarRef keeps the same constraint
                    // lambda across recompositions until that reference changes.
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomBarRef.top)
                    // fillToConstraints makes the height equal the gap between the parent's top
                    // and the bar's top; without it the scrolling column would take its content's
                    // height and run under the bar.
                    height = Dimension.fillToConstraints
                }
            })
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            //Section for Image
            Box(
                contentAlignment = Alignment.Center, modifier = Modifier
                    .width(calImageWidth())
                    .aspectRatio(1f)
                    .background(color = white, shape = RoundedCornerShape(21.dp))
                    .padding(40.dp)
            ) {
                // A null or empty image path gives an empty URL instead of the bare CDN base, and
                // the placeholder drawable is passed for the failed case.
                GoMoImage(
                    url = if (simOfferCart.offerItem.offerImage.isNullOrEmpty()) "" else StrapiViewModel.cdnUrl + simOfferCart.offerItem.offerImage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(20.dp),
                    placeholder = R.drawable.placeholder_offer_failed,
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            //Section for Name
            Text(text = simOfferCart.offerItem.name.toString(), style = typography.h3.copy(textAlign = TextAlign.Center))
            // regularPrice is optional text; when it is present it is shown struck through as the
            // old price and also switches the main price colour below.
            val regularPrice = simOfferCart.offerItem.regularPrice
            if (!regularPrice.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "₱" + regularPrice.formatNumberString(),
                    textDecoration = TextDecoration.LineThrough,
                    style = typography.body2
                )
            }
            // Example: with regularPrice present, a struck "₱" regular price sits above a yellow
            // "₱" price; with it null or empty, only the price shows, in white.
            Spacer(modifier = Modifier.height(10.dp))
            // The price goes through formatDecimal while the regular price goes through
            // formatNumberString, so the two values are formatted by different helpers.
            Text(
                text = "₱" + formatDecimal(simOfferCart.offerItem.price),
                style = typography.h1.copy(color = if (regularPrice.isNullOrEmpty()) white else auxiliaryYellow800)
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        Column(
            horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth()
        ) {
            //Section for Description
            Text(text = stringResource(id = R.string.product_details), style = typography.h4)
            Spacer(modifier = Modifier.height(10.dp))
            // A missing description renders as an empty line rather than failing.
            Text(text = simOfferCart.offerItem.description.orEmpty(), style = typography.body1)
            //Section for Details
            Spacer(modifier = Modifier.height(20.dp))
            Text(text = stringResource(id = R.string.offer_details), style = typography.h4)
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = simOfferCart.offerItem.detail.toString(), style = typography.body1)

            //Section for Delivery Details
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "Delivery Details",
                style = typography.h4
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "See below for the estimated delivery time based on your location:",
                style = typography.body1
            )
            Spacer(modifier = Modifier.height(30.dp))
            // Placed after a 30dp gap so the entries sit apart from the introductory sentence
            // above.
            DeliveryDetailsEntries()

            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "If you are unable to personally receive your SIM, please ensure that an authorized representative is available to sign the proof of delivery (POD) on your behalf.",
                style = typography.body1
            )

            // The note block, including its divider, appears only when the combined text is
            // non-empty, so an offer without it ends right after the delivery paragraph.
            val noteString = simOfferCart.offerItem.concatenationPromoAndDti()
            if (noteString.isNotEmpty()) {

                //Section for Note
                Spacer(modifier = Modifier.height(20.dp))
                Divider(color = purpleDeep, thickness = 1.dp)
                Spacer(modifier = Modifier.height(20.dp))
                Text(text = "Note: $noteString", style = typography.body1)
            }
            // Trailing space keeps the last text from touching the bar when scrolled to the end.
            Spacer(modifier = Modifier.height(30.dp))
        }
    }


    // The bar is tied only to the parent's bottom and stretched to full width; its height comes
    // from its contents, and the content column above shrinks to fit.
    Column(
        modifier = Modifier
            .constrainAs(bottomBarRef) {
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
            .fillMaxWidth()
    ) {
        // The divider marks the boundary between the scrolling area and the fixed bar.
        GomoDivider()
        Spacer(modifier = Modifier.height(30.dp))
        // The picker sets the count to add; the Add to cart button merges it into the cart.
        QuantityPicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            count = simOfferCart.count,
            decreaseItemQuantity = {
                shopViewModel.decreaseOfferTempQuantity(simOfferCart.offerItem.offerID)
            },
            increaseItemQuantity = {
                shopViewModel.increaseOfferTempQuantity(simOfferCart.offerItem.offerID)
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Buy now passes the OfferCart exactly as received, including its current count, and
        // leaves the next step to the caller.
        GradientButton(
            text = "Buy now",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            height = GomoButtonHeight.MEDIUM,
            onClick = { onBuyNowClick(simOfferCart) }
        )

        Spacer(modifier = Modifier.height(15.dp))

        // Only the offer ID is sent; the view model is left to combine the picked count with the
        // cart.
        FilledDarkButton(
            text = "Add to cart",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                shopViewModel.mergeCartOfferQuantity(simOfferCart.offerItem.offerID)
            }
        )
    }
}
