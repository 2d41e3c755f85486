/*
 * Renders the detail page for a roaming offer: a header with the destination name and prices, then
 * the offer description, terms, how-to-use text, an FAQs link and an optional trade permit, with a
 * proceed-to-payment button at the bottom. RoamingDetailsScreen observes the Strapi configs for a
 * "how_to_use" text and shows an empty screen when no item is given. Otherwise it passes the item
 * and that text down to DetailsHeader and DataDetailContent. The button only opens HowToUseDialog,
 * and the payment callback runs from that dialog's confirm action. The URL, FAQs and back
 * callbacks go to the child composables unchanged.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.datetime.formatDecimal
import app.datetime.formatNumberString
import app.promo.PromoContent
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.voucher.TitleWithContent
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.mocreds.HowToUseDialog
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import androidx.compose.runtime.livedata.observeAsState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.noRaffleProduct

@Composable
private fun DetailsHeader(item: OfferItem, modifier: Modifier = Modifier) {
    // The destination comes from the provision product that noRaffleProduct picks, so product and
    // country may both be null.
    val product = item.noRaffleProduct(ProductType.PROVISION)

    val country = product?.countryOrRegion
    // Only the exact string "Anywhere" counts as roam-anywhere; both it and a null country give
    // the title "GOMO Roam " with a trailing space, while "Japan" gives "GOMO Roam Japan".
    val isRoamAnywhere = country == "Anywhere"
    val displayName = "GOMO Roam ${if (isRoamAnywhere) "" else country ?: ""}"

    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_16dp)),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = displayName,
            modifier = Modifier.fillMaxWidth(),
            color = GomoTheme.colors.buttonLight,
            fontSize = 27.sp,
            textAlign = TextAlign.Center,
            style = typography.h3,
        )
        // The spacer sits inside the let, so a null or empty subtitle leaves no gap above the
        // prices.
        item.displayName?.takeIf { it.isNotEmpty() }?.let {
            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = GomoTheme.colors.buttonLight,
                textAlign = TextAlign.Center,
                style = typography.body1,
            )
        }
        // A non-empty regularPrice is read as the pre-discount price and drawn struck through,
        // prefixed with the peso sign.
        item.regularPrice?.takeIf { it.isNotEmpty() }?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "\u20B1${it.formatNumberString()}",
                modifier = Modifier.fillMaxWidth(),
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Center,
                style = typography.subtitle2,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The current price is white when there is no regular price and yellow when a
        // struck-through regular price is shown above it.
        Text(
            "\u20B1${formatDecimal(item.price)}",
            modifier = Modifier.fillMaxWidth(),
            color = when (item.regularPrice.isNullOrEmpty()) {
                true -> white
                else -> auxiliaryYellow800
            },
            textAlign = TextAlign.Center,
            fontSize = 32.sp,
            style = typography.h1,
        )
    }
}

@Composable
private fun ColumnScope.DataDetailContent(
    item: OfferItem,
    howToUse: String?,
    onHandleUrlListener: (String) -> Unit = {},
    onFAQsListener: () -> Unit = {},
) {
    // Texts come from the first product that is not a raffle ticket
    val description =
        item.products?.firstOrNull { it.type != ProductType.RAFFLE }?.description
            ?: ""

    TitleWithContent(
        title = "Offer Details",
        content = description,
        onHandleUrlListener = onHandleUrlListener,
    )

    Spacer(modifier = Modifier.height(15.dp))

    // This repeats the description lookup, so both texts come from the same first non-raffle
    // product; each falls back to an empty string when products is null or every product is a
    // raffle.
    val termsAndCondition =
        item.products?.firstOrNull { it.type != ProductType.RAFFLE }?.termsAndConditions
            ?: ""

    TitleWithContent(
        title = "Terms and Conditions",
        content = termsAndCondition,
        onHandleUrlListener = onHandleUrlListener,
    )

    Spacer(modifier = Modifier.height(15.dp))

    // The default string resource is used whenever the configs hold no simple-content how-to-use
    // entry.
    val howToUseLegibleTxt =
        howToUse ?: stringResource(id = R.string.str_default_how_to_use)

    TitleWithContent(
        title = "How to Use",
        content = howToUseLegibleTxt,
        onHandleUrlListener = onHandleUrlListener,
    )

    Spacer(modifier = Modifier.height(15.dp))

    val annotatedString = buildAnnotatedString {
        append("For more details on roaming offers, check out the ")
        // Only the word "FAQs" carries the "URL" annotation; pop() ends it there, so taps on the
        // leading sentence or the final period match nothing.
        pushStringAnnotation("URL", "FAQs")
        withStyle(
            SpanStyle(
                color = auxiliarySeafoam800,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append("FAQs")
        }
        pop()
        append(".")
    }
    val defaultTextStyle = typography.body2.copy(lineHeight = 15.sp)
    // A tap looks up "URL" annotations at the tapped character offset and calls onFAQsListener
    // when one is found. The annotation value is not passed on, and onHandleUrlListener is not
    // used here.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.align(Alignment.Start),
        style = defaultTextStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                onFAQsListener()
            }
        })

    // The permit block and its spacer appear only for a non-empty dtiTradePermit.
    item.dtiTradePermit?.takeIf { it.isNotEmpty() }?.let {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            item.dtiTradePermit ?: "",
            style = typography.body1
        )
    }
}

@Composable
fun RoamingDetailsScreen(
    item: OfferItem?,
    strapiViewModel: StrapiViewModel,
    onFAQsListener: () -> Unit = {},
    onHandleUrlListener: (String) -> Unit = {},
    onBackClickedListener: () -> Unit = {},
    onProcessToPaymentClick: () -> Unit = {},
) {
    GomoSurface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // configs is null until the LiveData first emits, so howToUse is null on early frames and
        // both the content and the dialog show the default text.
        val configs by strapiViewModel.configs.observeAsState()

        // Only a PromoContent.SimpleContent entry supplies text; any other content type under
        // "how_to_use" yields null.
        val howToUse = configs?.configsMap?.get("how_to_use")?.run {
            (this as? PromoContent.SimpleContent)?.content
        }

        // With no item, only the empty screen is drawn, and no toolbar is shown on this path.
        if (item == null) {
            EmptyScreen()
            return@GomoSurface
        }

        // The remember keeps the dialog flag across recompositions, so the dialog stays open until
        // it is dismissed.
        var showHowToDialog by remember {
            mutableStateOf(false)
        }

        // Confirming calls onProcessToPaymentClick but leaves the flag set; only onDialogDismiss
        // sets it back to false.
        if (showHowToDialog) {
            HowToUseDialog(
                title = stringResource(id = R.string.roaming_how_to_use_title),
                textRemind = AnnotatedString(
                    howToUse ?: stringResource(id = R.string.str_default_how_to_use)
                ),
                textButton = stringResource(id = R.string.button_proceed_to_payment),
                onConfirmClick = {
                    onProcessToPaymentClick()
                },
                onDialogDismiss = {
                    showHowToDialog = false
                }
            )
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            GoMoToolbar(
                onLeftIconClickListener = onBackClickedListener
            )

            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // The content column is linked only to the parent's top and the button only to the
                // parent's bottom.
                val (content, button) = createRefs()

                Column(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top)
                    }
                ) {
                    DetailsHeader(item = item)
                    DataDetailContent(
                        item = item,
                        howToUse = howToUse,
                        onHandleUrlListener = onHandleUrlListener,
                        onFAQsListener = onFAQsListener,
                    )
                }

                // The button opens the how-to-use dialog instead of going to payment directly, so
                // the user sees the usage text before confirming.
                Button(
                    onClick = {
                        showHowToDialog = true
                    },
                    modifier = Modifier.constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    Text(text = stringResource(id = R.string.button_proceed_to_payment))
                }
            }
        }
    }
}
