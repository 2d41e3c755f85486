/*
 * Builds the shop's offer cards and the grid that lays them out. OfferGrid turns each OfferCart
 * into an OfferCard, skipping entries with no item or with an out-of-stock item, and picks the
 * card's icon from roaming status and cart quantity. OfferCard draws an image-and-banner header,
 * then derives a display name from the provision product according to productDataType. It hands
 * the lower half to RoamingOfferDisplay or NormalOfferDisplay. Both displays share one layout:
 * details at the top left, a struck-through regular price above the current price at the bottom
 * left, and a cart icon at the bottom right that is clickable only when the root type is not
 * DATA_OFFER.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.Composable
import ph.com.talribex.model.offers.domain.OfferItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.checkout.OfferCart
import app.datetime.isToday
import app.datetime.toDateString
import app.datetime.DateFormatPattern
import app.datetime.formatNumberString
import app.datetime.roundAmount
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.offsetGradientBackground
import ph.com.talribex.gomo.ui.components.offsetGradientBorder
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.gradientPurpleDark
import ph.com.talribex.gomo.ui.theme.gradientPurpleLight
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.BannerType
import ph.com.talribex.model.offers.DataOfferSubType
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.isDependentDataOffer
import ph.com.talribex.model.offers.domain.isRoaming
import ph.com.talribex.model.offers.domain.isSimOffer
import ph.com.talribex.model.offers.domain.noRaffleProduct
import app.promo.StrapiConfigsResult

/**
 * Returns a composable lambda that previews a card for the first test offer.
 */
fun previewGenerateOfferCard() =  @Composable {
    OfferCard(offerItem = OfferItem.testItems[0])
}

/**
 * The whole card reports the item through onItemClick, while the cart icon reports only the offer
 * id through onAddCartClick; both callbacks default to no-ops.
 */
@Composable
fun OfferCard(
    offerItem: OfferItem,
    modifier: Modifier = Modifier,
    iconPainter: Painter = painterResource(
        id = R.drawable.ic_add_circle_icon
    ),
    onAddCartClick: (String) -> Unit = {},
    onItemClick: (OfferItem) -> Unit = {}
) {
    Column(
        modifier = modifier.clickable { onItemClick(offerItem) },
        verticalArrangement = Arrangement.Top
    ) {
        // The header is 100dp tall with only its top corners rounded; background and clip use the
        // same shape, so the white fill and the image both follow the rounded top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(
                    color = white,
                    shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
                )
                .clip(shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
        ) {
            // A null or empty offerImage gives an empty url rather than the bare CDN prefix;
            // otherwise the image path is appended to StrapiViewModel.cdnUrl.
            val url = if (offerItem.offerImage.isNullOrEmpty()) {
                ""
            } else {
                StrapiViewModel.cdnUrl.plus(offerItem.offerImage)
            }
            GoMoImage(
                Modifier.padding(10.dp).align(Alignment.Center),
                url,
                null,
                null,
                R.drawable.globe_me_recommended_data_default_icon,
                ContentScale.Fit,
            )

            // The explicit == true comparison treats a null isForYou as false, and the for-you
            // banner takes precedence over any bannerType.
            if (offerItem.isForYou == true) {
                GoMoPngImage(
                    R.drawable.ic_banner_for_you,
                    null,
                    Modifier.align(Alignment.BottomStart),
                    contentScale = ContentScale.Inside
                )
            } else {
                // A banner is drawn only for types other than NONE; SPECIAL maps to the spoil
                // drawable, and any type not listed falls back to the new-banner drawable.
                if (offerItem.bannerType != BannerType.NONE) GoMoPngImage(
                    when (offerItem.bannerType) {
                        BannerType.HOT -> R.drawable.ic_banner_hot
                        BannerType.SPECIAL -> R.drawable.ic_banner_spoil
                        BannerType.EXCLUSIVE -> R.drawable.ic_banner_exclusive
                        BannerType.FLASH_DEAL -> R.drawable.ic_banner_flash_deal
                        BannerType.NONE -> R.drawable.ic_banner_new
                        else -> R.drawable.ic_banner_new
                    },
                    null,
                    Modifier.align(Alignment.BottomStart),
                    contentScale = ContentScale.Inside
                )
            }
        }
        // The lower half carries a 1dp purple gradient border whose bottom-rounded shape matches
        // the header's top-rounded shape, so together they form one card outline.
        Surface(
            modifier = Modifier
                .offsetGradientBorder(
                    listOf(gradientPurpleDark, gradientPurpleLight),
                    1.dp,
                    RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp),
        ) {
            // For SIM offers the provision product comes from the first child offer that is a
            // dependent data offer; if there is no such child, product is null and every derived
            // field below is blank.
            val product = if (offerItem.isSimOffer) {
                offerItem.childOffer?.firstOrNull { it.isDependentDataOffer }
                    ?.noRaffleProduct(productType = ProductType.PROVISION)
            } else {
                offerItem.noRaffleProduct(productType = ProductType.PROVISION)
            }

            // Only an exact, case-sensitive "Unli" dataType suppresses the " Data" suffix.
            val isUnli = product?.dataType == "Unli"
            // Maps the subtype to a label, e.g. data "5GB" gives "5GB Data" for ONLY_DATA and "5GB
            // Data Bundle" for the bundle types; an Unli product keeps its data text bare.
            // SMS_VOICE_BUNDLE gives "voice + sms", which is just " + " when both are missing, and
            // any other subtype gives "".
            val dataDisplayName = when (offerItem.productDataType) {
                DataOfferSubType.ONLY_DATA -> {
                    val dataValue = product?.data ?: ""
                    (if (isUnli) dataValue else "$dataValue Data").toString()
                }
                DataOfferSubType.DATA_SMS_BUNDLE,
                DataOfferSubType.DATA_VOICE_BUNDLE,
                DataOfferSubType.DATA_SMS_VOICE_BUNDLE -> {
                    val dataValue = product?.data ?: ""
                    (if (isUnli) dataValue else "$dataValue Data") + " Bundle"
                }
                DataOfferSubType.ONLY_SMS -> product?.sms ?: ""
                DataOfferSubType.ONLY_VOICE -> product?.voice ?: ""
                DataOfferSubType.SMS_VOICE_BUNDLE -> {
                    val vo = product?.voice ?: ""
                    val sm = product?.sms ?: ""
                    "$vo + $sm"
                }
                else -> {
                    ""
                }
            }
            // Roaming offers always get the roaming cart drawable, so the iconPainter passed to
            // OfferCard applies only to non-roaming offers.
            if (offerItem.isRoaming) {
                RoamingOfferDisplay(
                    offerItem,
                    dataDisplayName,
                    onAddCartClick,
                    painterResource(id = R.drawable.ic_roaming_carts)
                )
            } else {
                NormalOfferDisplay(
                    offerItem = offerItem,
                    dataDisplayName = dataDisplayName,
                    onAddCartClick = onAddCartClick,
                    iconPainter = iconPainter
                )
            }
        }
    }
}

/**
 * Fixed 150dp-high lower card for roaming offers; it adds a title and an optional territory line
 * above the same name, validity, period and price layout used by NormalOfferDisplay.
 */
@Composable
private fun RoamingOfferDisplay(
    offerItem: OfferItem,
    dataDisplayName: String,
    onAddCartClick: (String) -> Unit,
    iconPainter: Painter = painterResource(
        id = R.drawable.ic_add_circle_icon
    ),
) {
    ConstraintLayout(
        modifier = Modifier
            .height(150.dp)
            .padding(10.dp)
    ) {
        // details is pinned top-start, contentDisplay (current price) bottom-start, priceDisplay
        // (old price) directly above the current price, and cartDisplay bottom-end.
        val (priceDisplay, contentDisplay, cartDisplay, details) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(details) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = "Acme Roam",
                style = typography.subtitle1,
                maxLines = 1
            )
            val product = offerItem.noRaffleProduct(productType = ProductType.PROVISION)
            val territory = product?.countryOrRegion
            // The nested ifs guard only the following Text: the territory line appears when
            // countryOrRegion is non-null and not exactly "Anywhere".
            if (territory != null)
                if (territory != "Anywhere")
            Text(
                text = territory,
                style = typography.subtitle1,
                maxLines = 1
            )
            Text(
                modifier = Modifier
                    .height(17.dp),
                text = dataDisplayName,
                style = typography.subtitle1.copy(
                    lineHeight = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                modifier = Modifier
                    .height(15.dp),
                text = (if (offerItem.isSimOffer) {
                    offerItem.childOffer?.firstOrNull { it.isDependentDataOffer }
                        ?.noRaffleProduct(productType = ProductType.PROVISION)?.validity
                } else offerItem.noRaffleProduct(productType = ProductType.PROVISION)?.validity)
                    ?: "",
                style = typography.subtitle2.copy(
                    lineHeight = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The period line is shown only when endTime formats to a non-empty string. When
            // isToday holds for the start and end times it reads "<start> only"; otherwise it
            // reads "<start> - <end>".
            val dateDisplay = offerItem.endTime.toDateString(DateFormatPattern.ShortDateTimePattern.INSTANCE, null).orEmpty()
            if (dateDisplay.isNotEmpty()) {
                val start = offerItem.startTime.toDateString(DateFormatPattern.ShortDateTimePattern.INSTANCE, null)
                val startDate = if (offerItem.startTime.isToday(offerItem.endTime)) {
                    "$start only"
                } else "$start - $dateDisplay"
                Text(
                    text = startDate,
                    style = typography.subtitle2.copy(
                        lineHeight = 16.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // A null or empty regularPrice yields no struck-through text; otherwise the value is
        // formatted with formatNumberString and prefixed with the peso sign.
        val old =
            offerItem.regularPrice?.let { if (it.isEmpty()) "" else "\u20b1${it.formatNumberString()}" }
                ?: ""

        Text(
            text = old,
            modifier = Modifier.constrainAs(priceDisplay) {
                start.linkTo(contentDisplay.start)
                bottom.linkTo(contentDisplay.top)
            },
            style = typography.subtitle2,
            textDecoration = TextDecoration.LineThrough,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The current price is rounded with roundAmount; its colour is white with no regular price
        // and yellow when a struck-through regular price sits above it.
        val newPrice = offerItem.price.roundAmount()
        val display = "\u20b1$newPrice"
        Text(
            text = display,
            modifier = Modifier.constrainAs(contentDisplay) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.subtitle1.copy(
                color = if (old.isEmpty()) white else auxiliaryYellow800,
            )
        )

        // Offers whose root type is DATA_OFFER get a non-clickable icon; every other offer sends
        // its offerID to onAddCartClick when the icon is tapped.
        val clickableModifier = if (offerItem.rootType is RootType.DATA_OFFER)
            Modifier
        else
            Modifier.clickable {
                onAddCartClick(offerItem.offerID)
            }
        // Clipping to a circle first keeps the gradient background and the click ripple inside the
        // 30dp round icon.
        Image(
            modifier = Modifier
                .clip(CircleShape)
                .size(30.dp)
                .offsetGradientBackground(GomoTheme.colors.gradientPinkPurple)
                .then(clickableModifier)
                .constrainAs(cartDisplay) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            contentScale = ContentScale.Inside,
            painter = iconPainter,
            contentDescription = null
        )
    }
}

/**
 * Standard lower card: the same constraint layout as the roaming variant, minus the title and
 * territory lines, with the display name as the first line.
 */
@Composable
private fun NormalOfferDisplay(
    offerItem: OfferItem,
    dataDisplayName: String,
    onAddCartClick: (String) -> Unit,
    iconPainter: Painter = painterResource(
        id = R.drawable.ic_add_circle_icon
    ),
) {
    ConstraintLayout(
        modifier = Modifier
            .height(150.dp)
            .padding(10.dp)
    ) {
        val (priceDisplay, contentDisplay, cartDisplay, details) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(details) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                modifier = Modifier
                    .height(17.dp),
                text = dataDisplayName,
                style = typography.subtitle1.copy(
                    lineHeight = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Picks the offer whose provision validity is shown: the first dependent data child
            // for SIM offers, otherwise the offer itself; a missing child leaves the validity
            // blank.
            val product = if (offerItem.isSimOffer) {
            offerItem.childOffer?.firstOrNull { it.isDependentDataOffer }
            } else offerItem
            Text(
                modifier = Modifier
                    .height(15.dp),
                text = product?.noRaffleProduct(productType = ProductType.PROVISION)?.validity ?: "",
                style = typography.subtitle2.copy(
                    lineHeight = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Period line with the same rules as the roaming card: hidden when the end time
            // formats to empty, "<start> only" when isToday holds, otherwise a start-end range.
            val dateDisplay = offerItem.endTime.toDateString(DateFormatPattern.ShortDateTimePattern.INSTANCE, null).orEmpty()
            if (dateDisplay.isNotEmpty()) {
                val start = offerItem.startTime.toDateString(DateFormatPattern.ShortDateTimePattern.INSTANCE, null)
                val startDate = if (offerItem.startTime.isToday(offerItem.endTime)) {
                    "$start only"
                } else "$start - $dateDisplay"
                Text(
                    text = startDate,
                    style = typography.subtitle2.copy(
                        lineHeight = 16.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        val old =
            offerItem.regularPrice?.let { if (it.isEmpty()) "" else "\u20b1${it.formatNumberString()}" }
                ?: ""

        Text(
            text = old,
            modifier = Modifier.constrainAs(priceDisplay) {
                start.linkTo(contentDisplay.start)
                bottom.linkTo(contentDisplay.top)
            },
            style = typography.subtitle2,
            textDecoration = TextDecoration.LineThrough,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        val newPrice = offerItem.price.roundAmount()
        val display = "\u20b1$newPrice"
        Text(
            text = display,
            modifier = Modifier.constrainAs(contentDisplay) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.subtitle1.copy(
                color = if (old.isEmpty()) white else auxiliaryYellow800,
            )
        )

        // DATA_OFFER root types again get a non-clickable icon, so tapping it on those cards falls
        // through to the card's own item click.
        val clickableModifier = if (offerItem.rootType is RootType.DATA_OFFER)
            Modifier
        else
            Modifier.clickable {
                onAddCartClick(offerItem.offerID)
            }
        Image(
            modifier = Modifier
                    .clip(CircleShape)
                    .size(30.dp)
                    .offsetGradientBackground(GomoTheme.colors.gradientPinkPurple)
                    .then(clickableModifier)
                    .constrainAs(cartDisplay) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
            contentScale = ContentScale.Inside,
            painter = iconPainter,
            contentDescription = null
        )
    }
}

/**
 * Lays out offer cards in an adaptive grid with an optional full-width gift block first. With
 * 150dp minimum cells and 15dp gaps, a 360dp-wide screen leaves 320dp after padding, which fits
 * two columns (2×150 + 15 = 315). The 200dp bottom padding keeps the last row clear of anything
 * drawn over the bottom of the grid.
 */
@Composable
fun OfferGrid(
    offerCarts: List<OfferCart>,
    showGift: Boolean = false,
    strapiConfigsResult: StrapiConfigsResult? = null,
    configurationUiState: ConfigurationUiState? = null,
    onAddCartWithOfferId: (offerId: String) -> Unit,
    onItemClick: (OfferItem) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyVerticalGrid(
        modifier = modifier.fillMaxSize(),
        // Force the grid cells to be adaptive with a minimum width of 150.dp
        columns = GridCells.Adaptive(150.dp),
        contentPadding = PaddingValues(
            start = 20.dp,
            top = 20.dp,
            end = 20.dp,
            bottom = 200.dp
        ),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        if (showGift) {
            // maxLineSpan makes the gift content take the entire first row whatever the column
            // count.
            item(span = { GridItemSpan(maxLineSpan) }) {
                GiftContent(
                    strapiConfigsResult = strapiConfigsResult,
                    configurationUiState = configurationUiState
                )
            }
        }
        // Items are keyed by list position, so any per-item state follows the index rather than
        // the offer. Entries with no offerItem or an out-of-stock item render nothing.
        itemsIndexed(offerCarts, key = { index, _ -> index }) { _, offer ->
            offer.offerItem?.let { offerItem ->
                if (!offerItem.outOfStock) {
                    // Roaming is checked first, then cart quantity: an offer already in the cart
                    // (quantity above 0) shows the trash icon, and any other offer shows the add
                    // icon.
                    val iconPainter = when {
                        offerItem.isRoaming -> {
                            painterResource(R.drawable.ic_roaming_carts)
                        }
                        offer.quantity > 0 -> {
                            painterResource(R.drawable.ic_trash_dashboard)
                        }
                        else -> {
                            painterResource(id = R.drawable.ic_add_circle_icon)
                        }
                    }
                    OfferCard(
                        offerItem = offerItem,
                        iconPainter = iconPainter,
                        onAddCartClick = onAddCartWithOfferId,
                        onItemClick = onItemClick
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewProductCard() {
    GomoTheme {
    }
}
