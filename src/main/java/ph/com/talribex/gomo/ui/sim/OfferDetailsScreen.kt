/*
 * Renders the detail page for a single offer, or an empty state when no offer is given. A toolbar
 * with a back action sits at the top in both cases and stays fixed above the content. With an
 * offer present, a vertically scrolling column shows a square image, the name and the prices, then
 * left-aligned sections for the description, the variation, delivery information and an optional
 * note. The price layout depends on whether a regular price exists: if it does, that price is
 * struck through and the selling price is tinted yellow to mark the discount.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.calImageWidth
import ph.com.talribex.gomo.ui.shop.DeliveryDetailsEntries
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import app.datetime.formatDecimal
import app.datetime.formatNumberString

/**
 * The caller owns the back action. A null item is a valid input and selects the empty-state branch
 * rather than failing.
 */
@Composable
fun OfferDetailsScreen(
    item: OfferItem?,
    onBackClick: () -> Unit,
) {
    GomoSurface(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // The toolbar sits outside the scrolling column, so the back button stays visible when
            // the offer text is long and also when the item is null.
            GoMoToolbar(onLeftIconClickListener = onBackClick)
            if (item != null) {
                // Only this column scrolls. Its state starts at offset 0, so the page always opens
                // at the top. The 20dp horizontal padding sets the edges that the inner text
                // column later fills.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                        .verticalScroll(rememberScrollState(0)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // The width comes from calImageWidth(), and aspectRatio(1.0f) makes the height
                    // equal to that width. The background is applied before the 40dp padding, so
                    // the white rounded square covers the full box while the image sits 40dp
                    // inside it.
                    Box(
                        modifier = Modifier
                            .width(calImageWidth())
                            .aspectRatio(1.0f)
                            .background(white, RoundedCornerShape(21.dp))
                            .padding(40.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null or empty offerImage yields an empty URL. Otherwise the path is
                        // appended to StrapiViewModel.cdnUrl. The SIM card drawable is passed as
                        // the error image for failed loads.
                        GoMoImage(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize(),
                            url = if (item.offerImage.isNullOrEmpty()) "" else StrapiViewModel.cdnUrl + item.offerImage,
                            placeholder = null,
                            error = R.drawable.ic_simcard,
                            contentScale = ContentScale.Fit,
                            shape = RoundedCornerShape(20.dp),
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // Calling toString() on a nullable value produces the text "null" when it is
                    // absent. The same applies to the description and detail texts below.
                    Text(
                        text = item.name.toString(),
                        style = typography.h3.copy(textAlign = TextAlign.Center),
                    )

                    Spacer(modifier = Modifier.height(9.dp))

                    // The struck-through regular price appears only when regularPrice is
                    // non-empty. Inside this guard the safe call always receives a non-null
                    // string.
                    if (!item.regularPrice.isNullOrEmpty()) {
                        Text(
                            text = "₱" + item.regularPrice?.let { it.formatNumberString() },
                            style = typography.body2,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }

                    // The selling price is always shown. Its colour depends on the same
                    // regularPrice test as above. For example, with regularPrice "500" the regular
                    // price appears struck through above a yellow selling price. With regularPrice
                    // null or "", only a white selling price appears.
                    Text(
                        text =  "₱" + formatDecimal(item.price),
                        style = typography.h1.copy(color =
                            if(item.regularPrice.isNullOrEmpty())
                                white
                            else
                                auxiliaryYellow800
                        ),
                    )

                    // This column overrides the outer centred alignment with Alignment.Start, and
                    // fillMaxWidth makes the text start at the 20dp padding edge instead of being
                    // centred.
                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.offer_details_deliver_to_tel_no),
                            style = typography.h4,
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = item.description.toString(),
                            style = typography.body1,
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = stringResource(R.string.offer_details_variation),
                            style = typography.h4,
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = item.detail.toString(),
                            style = typography.body1,
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = "Delivery Details",
                            style = typography.h4,
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = "See below for the estimated delivery time based on your location:",
                            style = typography.body1,
                        )

                        Spacer(modifier = Modifier.height(30.dp))

                        // The delivery rows come from a shared shop component and take no offer
                        // data, so they look the same for every offer.
                        DeliveryDetailsEntries()

                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = "If you are unable to personally receive your SIM, please ensure that an authorized representative is available to sign the proof of delivery (POD) on your behalf.",
                            style = typography.body1,
                        )

                        // The note text is built by the offer itself from its promo and DTI
                        // fields. The divider, its spacing and the "Note:" line are shown only
                        // when that string is non-empty, so nothing extra appears after the
                        // representative notice otherwise.
                        val noteText = item.concatenationPromoAndDti()
                        if (noteText.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(20.dp))
                            Divider(
                                color = purpleDeep, thickness = 1.dp
                            )
                            Spacer(
                                modifier = Modifier.height(20.dp)
                            )
                            Text(
                                text = "Note: $noteText",
                                style = typography.body1
                            )

                        }

                        // The bottom spacer keeps the last text clear of the screen edge when the
                        // page is scrolled to the end.
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }
            else {
                // The empty state replaces all offer content but stays under the toolbar, so the
                // user can still navigate back.
                EmptyScreen()
            }
        }
    }
}

@Preview
@Composable
fun OfferDetailsScreenPreview() {
    // The preview wraps the screen in GomoTheme so its colours and typography resolve. It passes a
    // null item, so it renders only the toolbar and the empty-state branch.
    GomoTheme {
        OfferDetailsScreen(item = null, onBackClick = {})
    }
}
