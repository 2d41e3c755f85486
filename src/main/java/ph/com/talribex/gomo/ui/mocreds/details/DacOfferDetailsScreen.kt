/*
 * Renders the detail page for one offer item: a toolbar, a scrollable body with image, header and
 * type-specific text sections, and a bottom area with the amount and a swap button.
 * VoucherDetailsScreen lays TransferContent above AvailNowArea in a ConstraintLayout so the body
 * takes the height left above the button area, and it shows EmptyScreen when the state is null.
 * TransferContent picks one of three section builders by checking the offer flags in a fixed
 * order: donation, then roaming, then everything else. Each builder reads its text from the first
 * product whose type is not RAFFLE. The header reports a LayoutSlot through onAbsolutePositioned,
 * which is kept in remembered state, and the eye guide appears only after that state is set and
 * shouldShowEyeGuide is true.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.offer.DacOfferItemState
import app.offer.LayoutSlot
import app.offer.WidgetType
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.voucher.TitleWithContent
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.calImageWidth
import ph.com.talribex.gomo.ui.eye_guide.DacDetailEyeGuideScreen
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.ProductType
import app.datetime.formatGigabytes
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDacContentOffer
import ph.com.talribex.model.offers.domain.isDacDonation
import ph.com.talribex.model.offers.domain.isDacRaffle
import ph.com.talribex.model.offers.domain.isDacRoaming
import ph.com.talribex.model.offers.domain.isDacVoucher
import ph.com.talribex.model.offers.domain.isPriladexVoucher
import ph.com.talribex.model.offers.domain.isRoaming

/**
 * Builds the centered header from top to bottom: a provider line, an optional display name, an
 * optional struck-through regular price and an optional avail amount. When there is no avail text,
 * a 24dp spacer takes its place at the bottom.
 */
@Composable
private fun DetailsHeader(
    item: OfferItem,
    modifier: Modifier = Modifier
) {
    // The first non-raffle product supplies the partner and country text. It is null when products
    // is null or empty, or when it holds only raffles.
    val product = item
        .products
        ?.firstOrNull { it.type != ProductType.RAFFLE }
    // Roaming items get "GOMO Roam " plus the country or region, so countryOrRegion "Japan" gives
    // "GOMO Roam Japan". "Anywhere" or a missing value leaves only "GOMO Roam " with its trailing
    // space. Other items show the partner name, or an empty string when there is none.
    val provider = if (item.isRoaming) {
        // takeUnless turns "Anywhere" into null, and orEmpty then turns that null into an empty
        // suffix.
        val partnerName = product?.countryOrRegion?.takeUnless {
            it == "Anywhere" || product == null
        }.orEmpty()
        "GOMO Roam $partnerName"
    } else product?.partnerName.orEmpty()

    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(
                horizontal = dimensionResource(id = R.dimen.five_10dp),
                vertical = 0.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // The provider Text is always emitted, even when its string is empty, so it is always the
        // column's first child.
        Text(
            text = provider,
            modifier = Modifier.fillMaxWidth(),
            color = GomoTheme.colors.buttonLight,
            fontSize = 27.sp,
            textAlign = TextAlign.Center,
            style = typography.h3
        )

        // The name and the spacer above it are skipped together when displayName is null or empty.
        // A whitespace-only name still passes the check.
        item.displayName?.takeIf { it.isNotEmpty() }?.let {
            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = GomoTheme.colors.buttonLight,
                textAlign = TextAlign.Center,
                style = typography.body1
            )
        }

        // The price string goes through toBigDecimalOrNull first, so a non-numeric value such as
        // "abc" becomes null and then an empty string. That hides the line instead of throwing.
        val regularPrice =
            item.regularPrice
                ?.toBigDecimalOrNull()
                ?.toDouble()
                ?.let(::formatGigabytes)
                .orEmpty()

        if (regularPrice.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = regularPrice,
                modifier = Modifier.fillMaxWidth(),
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Center,
                style = typography.subtitle2
            )
        }

        // A null avail leaves availStr null, which leads to the spacer-only else branch.
        val availStr = item.avail?.let(::formatGigabytes)

        if (!availStr.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The " to avail" suffix is added only for roaming or content offers. For other offers
            // the template still adds a space, so the text ends in a trailing blank.
            val withRecycledMarker = if (item.isDacRoaming || item.isDacContentOffer) " to avail" else ""
            Text(
                text = "$availStr $withRecycledMarker",
                modifier = Modifier.fillMaxWidth(),
                color = if (regularPrice.isEmpty()) white else auxiliaryYellow800,
                textAlign = TextAlign.Center,
                fontSize = 32.sp,
                style = typography.h1
            )
        } else {
            // Keeps 24dp of space under the header when no avail line is drawn.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws a rounded purple row with the raffle icon and the ticket count. A null count leaves only
 * the icon.
 */
@Composable
internal fun RaffleContent(
    ticketNumber: Int?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(purpleDeep)
            .padding(
                horizontal = 20.dp,
                vertical = 15.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GoMoPngImage(R.drawable.ic_raffle_placeholder)
        Spacer(modifier = Modifier.width(10.dp))
        ticketNumber?.let {
            // The word is plural only above 1, so 1 gives "+ 1 raffle ticket" and 3 gives "+ 3
            // raffle tickets". A count of 0 reads in the singular.
            Text(
                text = "+ $it ${if (it > 1) "raffle tickets" else "raffle ticket"}"
            )
        }
    }
    // This spacer is emitted after the Row, so it lands in the caller's column rather than inside
    // the purple box.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Builds the scrollable body. The padding comes before verticalScroll, so the 20dp side margins
 * stay outside the scrolling area.
 */
@Composable
fun TransferContent(
    dacOfferItem: OfferItem,
    howToUse: String?,
    modifier: Modifier = Modifier,
    onHandleUrlListener: (String) -> Unit = {},
    onAnchorTextPositioned: (LayoutSlot) -> Unit = {},
    onFAQsListener: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = 20.dp,
                vertical = 0.dp
            )
            .verticalScroll(rememberScrollState())
        ,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // image
        val offerImagePath = if (dacOfferItem.offerImage.isNullOrEmpty()) ""
        else "${StrapiViewModel.cdnUrl}${dacOfferItem.offerImage}"

        // calImageWidth together with aspectRatio(1f) gives a square image. A white background
        // with a 21dp corner radius sits behind it, while the image itself gets a 20dp shape. Only
        // a non-empty offerImage is prefixed with StrapiViewModel.cdnUrl.
        GoMoImage(
            modifier = Modifier
                .width(calImageWidth())
                .aspectRatio(1f)
                .background(white, RoundedCornerShape(21.dp)),
            url = offerImagePath,
            placeholder = R.drawable.ic_offer_placeholder,
            contentScale = ContentScale.Fit,
            shape = RoundedCornerShape(20.dp)
        )
        // The header below is wrapped by onAbsolutePositioned, called with 0, WidgetType.BUTTON,
        // an empty string, a composable lambda and onAnchorTextPositioned. That last callback is
        // how the LayoutSlot reaches VoucherDetailsScreen.
        Spacer(modifier = Modifier.height(17.dp))
        // header: partner name, offer name and price
        DetailsHeader(
            item = dacOfferItem,
            modifier = Modifier
                .onAbsolutePositioned(
                    0,
                    WidgetType.BUTTON,
                    "",
                    { layoutCoordinates ->
                        // the header drawn again at the anchor's position in the root
                        val density = LocalDensity.current
                        // When the coordinates are not attached, the y offset falls back to 0dp,
                        // so the copy is drawn at the top of the root.
                        val offsetY = if (layoutCoordinates.isAttached) {
                            with(density) { layoutCoordinates.positionInRoot().y.toDp() }
                        } else 0.dp
                        val densityX = LocalDensity.current
                        val offsetX = if (layoutCoordinates.isAttached) {
                            with(densityX) { layoutCoordinates.positionInRoot().x.toDp() }
                        } else 0.dp
                        // The copy receives only the vertical offset.
                        DetailsHeader(
                            item = dacOfferItem,
                            modifier = Modifier.offset(y = offsetY)
                        )
                    },
                    onAnchorTextPositioned
                )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // raffle tickets section
        if (dacOfferItem.isDacRaffle && dacOfferItem.raffleTicketNumber != null) {
            // The raffle row appears only when the item is a raffle offer and its ticket number is
            // not null.
            RaffleContent(ticketNumber = dacOfferItem.raffleTicketNumber)
        }

        // The checks run in order, so an item flagged as both donation and roaming gets the
        // donation sections. The roaming branch tests isRoaming, not isDacRoaming.
        if (dacOfferItem.isDacDonation) {
            DonationTransferDetailContent(dacOfferItem = dacOfferItem, onHandleUrlListener = onHandleUrlListener)
        } else if (dacOfferItem.isRoaming) {
            RoamingTransferDetailContent(
                dacOfferItem = dacOfferItem,
                howToUse = howToUse,
                onHandleUrlListener = onHandleUrlListener,
                onFAQsListener = onFAQsListener
            )
        } else {
            // Covers every item that is neither donation nor roaming, including vouchers and
            // content offers.
            OtherOfferTransferDetailContent(dacOfferItem = dacOfferItem, onHandleUrlListener = onHandleUrlListener)
        }

        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Shows the amount with a "to donate" or "to avail" label and a swap button. A low-balance message
 * with a tappable link appears above the button when the balance is short.
 */
@Composable
internal fun AvailNowArea(
    isDonation: Boolean,
    avail: Double?,
    availableAmount: Double = 0.0,
    modifier: Modifier = Modifier,
    onClickListener: () -> Unit = {},
    onGotoDataOfferListener: () -> Unit = {}
) {
    Surface(
        modifier = modifier
            .padding(start = 0.dp, top = dimensionResource(id = R.dimen.five_10dp), end = 0.dp, bottom = 30.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.five_10dp)),
            verticalArrangement = Arrangement.Top
        ) {

            // A null avail gives an empty amount, so the label then begins with a space.
            val availAmountStr = avail?.let(::formatGigabytes).orEmpty()
            Text(
               text = "$availAmountStr ${if (isDonation) "to donate" else "to avail"}",
                modifier = Modifier.fillMaxWidth(),
                color = auxiliaryYellow800,
                textAlign = TextAlign.End,
                style = typography.h4
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.five_10dp)))

            // A null avail counts as 0.0, which always passes. For example, availableAmount 1.5
            // against avail 2.0 gives false, so the warning shows and the button is disabled. A
            // balance of 2.0 against 2.0 gives true.
            val enoughData = availableAmount >= (avail ?: 0.0)

            if (!enoughData) {
                val anotherAnnotatedText = buildAnnotatedString {
                    append("Not enough data balance. ")
                    // The "URL" annotation covers only "Get more data", so taps on the surrounding
                    // words find no annotation and do nothing.
                    pushStringAnnotation(tag = "URL", annotation = "here")
                    withStyle(
                        style = SpanStyle(
                            color = auxiliarySeafoam800,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append("Get more data")
                    }
                    pop()

                    append(" to swap to this offer!")
                }

                ClickableText(
                    text = anotherAnnotatedText,
                    style = typography.body2.copy(
                        color = auxiliaryYellow800,
                        textAlign = TextAlign.Start,
                        fontSize = 15.sp
                    ),
                    onClick = { offset ->

                        anotherAnnotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                            .firstOrNull()?.let {
                                // The annotation's value is ignored. Any hit on the tagged range
                                // calls onGotoDataOfferListener.
                                onGotoDataOfferListener.invoke()
                            }
                    }
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.five_10dp)))
            }

            // The button follows enoughData, so it stays disabled whenever the low-balance message
            // is shown.
            GradientButton(
                text = "Swap now",
                height = GomoButtonHeight.MEDIUM,
                onClick = onClickListener,
                enabled = enoughData
            )
        }
    }
}

/**
 * Builds the donation sections: details and partner details from the first non-raffle product,
 * with missing fields shown as empty text. The details title is "Offer Details" for content offers
 * and "Donation Details" otherwise.
 */
@Composable
internal fun DonationTransferDetailContent(
    dacOfferItem: OfferItem,
    onHandleUrlListener: (String) -> Unit = {}
) {
    val title = if (dacOfferItem.isDacContentOffer) "Offer Details" else "Donation Details"
    TitleWithContent(
        title = title,
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.description
            .orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

    TitleWithContent(
        title = "Partner Details",
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.partnerDetails.orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    // The permit line is drawn only when dtiTradePermit is non-empty. Here it has no fillMaxWidth,
    // so it sits at the column's center alignment.
    if (!dacOfferItem.dtiTradePermit.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = dacOfferItem.dtiTradePermit.orEmpty(),
            style = typography.body1
        )
    }
}

/**
 * Emits four titled sections in a fixed order: details, terms, how to use and partner details,
 * each read from the first non-raffle product. The first title is "Voucher Details" for either
 * voucher flag and "Offer Details" otherwise.
 */
@Composable
internal fun OtherOfferTransferDetailContent(
    dacOfferItem: OfferItem,
    onHandleUrlListener: (String) -> Unit = {}
) {
    val title = if (dacOfferItem.isDacVoucher || dacOfferItem.isPriladexVoucher) {
        "Voucher Details"
    } else "Offer Details"
    TitleWithContent(
        title = title,
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.description
            .orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

    TitleWithContent(
        title = "Terms and Conditions",
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.termsAndConditions.orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

    TitleWithContent(
        title = "How to Use",
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.howToUse.orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

   TitleWithContent(
        title = "Partner Details",
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.partnerDetails.orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    // The permit text fills the width here, so its start alignment applies within the full row.
    if (!dacOfferItem.dtiTradePermit.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = dacOfferItem.dtiTradePermit.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            style = typography.body1
        )
    }
}

/**
 * Previews the body alone with the first test item and no howToUse text, so neither the toolbar
 * nor the swap area is drawn.
 */
@Composable
@Preview
private fun PreviewVoucherDetailsContent() {
    GomoTheme {
        TransferContent(
            dacOfferItem = OfferItem.testItems[0],
            howToUse = null
        )
    }
}

/**
 * The ColumnScope receiver is what allows align(Alignment.Start) on the FAQ text, placing it at
 * the start even though the parent column centers its children.
 */
@Composable
internal fun ColumnScope.RoamingTransferDetailContent(
    dacOfferItem: OfferItem,
    howToUse: String?,
    onHandleUrlListener: (String) -> Unit = {},
    onFAQsListener: () -> Unit = {}
) {
    TitleWithContent(
        title = "Offer Details",
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.description.orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

   TitleWithContent(
        title = "Terms and Conditions",
        content = dacOfferItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.termsAndConditions.orEmpty(),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

   // A howToUse string from the caller takes priority. When it is null, the text comes from
   // R.string.txt_use_roaming_offer rather than from the product.
   TitleWithContent(
        title = "How to Use",
        content = howToUse ?: stringResource(R.string.txt_use_roaming_offer),
        onHandleUrlListener = onHandleUrlListener
    )

    Spacer(modifier = Modifier.height(15.dp))

    val annotatedString = buildAnnotatedString {
        append("For more details on roaming offers, check out the ")
        // Only the word "FAQs" carries the "URL" tag, and the trailing period is appended after
        // pop(), so it is not tappable.
        pushStringAnnotation(tag = "URL", annotation = "FAQs")
        withStyle(
            style = SpanStyle(
                color = auxiliarySeafoam800,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("FAQs")
        }
        pop()
        append(".")
    }

    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .align(Alignment.Start),
        style = typography.body2.copy(
            fontSize = 15.sp
        ),
        onClick = { offset ->

            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let {
                    // Any tap inside the tagged word calls onFAQsListener, not
                    // onHandleUrlListener.
                    onFAQsListener.invoke()
                }
        }
    )

    // Shows the permit text only when it is non-empty, the same rule the other section builders
    // use.
    if (!dacOfferItem.dtiTradePermit.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = dacOfferItem.dtiTradePermit.orEmpty(),
            style = typography.body1
        )
    }
}

/**
 * Assembles the whole page and owns the guide anchor state that the header's positioning callback
 * fills in.
 */
@Composable
fun VoucherDetailsScreen(
    dacOfferItem: DacOfferItemState?,
    availableAmount: Double = 0.0,
    howToUse: String?,
    modifier: Modifier = Modifier,
    shouldShowEyeGuide: Boolean = false,
    onBackClickedListener: () -> Unit = {},
    onAvailClickListener: () -> Unit = {},
    onEyeGuideFinished: (Boolean) -> Unit = {},
    onGotoDataOfferListener: () -> Unit = {},
    onHandleUrlListener: (String) -> Unit = {},
    onFAQsListener: () -> Unit = {}
) {
    // Stays null until the header reports its LayoutSlot, which keeps the eye guide hidden until
    // then. It is kept across recompositions.
    var guideAnchorTarget by remember { mutableStateOf<LayoutSlot?>(null) }

    GomoSurface(
        modifier = modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {

            // The left icon calls onBackClickedListener.
            GoMoToolbar(
                modifier = Modifier,
                onLeftIconClickListener = { onBackClickedListener() }
            )

            // details
            dacOfferItem?.let {
                // The body is tied between the parent top and the top of the avail area with
                // fillToConstraints, so it takes the remaining height and scrolls inside it. The
                // avail area is pinned 16dp above the bottom at full width.
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val (contentRef, availRef) = createRefs()

                    TransferContent(
                        dacOfferItem = it.offerItem,
                        howToUse = howToUse,
                        modifier = Modifier
                            .constrainAs(contentRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(availRef.top)
                                height = Dimension.fillToConstraints
                            },
                        onHandleUrlListener = onHandleUrlListener,
                        onAnchorTextPositioned = { anchor ->
                            guideAnchorTarget = anchor
                        },
                        onFAQsListener = onFAQsListener
                    )

                    // Donation and content offers both switch the label to "to donate".
                    AvailNowArea(
                        isDonation = it.offerItem.isDacDonation || it.offerItem.isDacContentOffer,
                        avail = it.offerItem.avail,
                        availableAmount = availableAmount,
                        modifier = Modifier
                            .constrainAs(availRef) {
                                linkTo(start = parent.start, end = parent.end)
                                bottom.linkTo(parent.bottom, margin = 16.dp)
                                width = Dimension.fillToConstraints
                            },
                        onClickListener = onAvailClickListener,
                        onGotoDataOfferListener = onGotoDataOfferListener
                    )
                }
            } ?: EmptyScreen()
        }

        // eye guide
        if (shouldShowEyeGuide && guideAnchorTarget != null) {
            // The guide is emitted after the Column inside the same surface, so it is drawn over
            // the page. The first lambda reports true to onEyeGuideFinished and the second reports
            // false.
            DacDetailEyeGuideScreen(
                guideAnchorTarget!!,
                { onEyeGuideFinished.invoke(true) },
                { onEyeGuideFinished.invoke(false) }
            )
        }
    }
}
