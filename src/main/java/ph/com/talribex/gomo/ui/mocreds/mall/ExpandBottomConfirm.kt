/*
 * Renders a bottom sheet that asks the user to confirm converting part of their data balance into
 * the selected offer, and reports the outcome through the caller's callbacks. The offer's avail
 * value drives most of the sheet. It is shown as the amount being converted, compared against the
 * summed balances to decide isPositive, and subtracted to preview the remaining balance.
 * isPositive then picks between the balance summary with an enabled Confirm button and a "get more
 * data" link with Confirm disabled. For unlimited-data offers, two remembered flags, checked and
 * showTips, make the user tick the terms box before Confirm passes the result to
 * onConfirmClickedListener.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.offer.DacOfferItemState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.datetime.formatGigabytesOrNa
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.mocreds.BalancesUiState
import ph.com.talribex.gomo.ui.mocreds.raffle.RaffleNoticeCard
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gradientPurple4
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.isDacRaffle
import ph.com.talribex.model.offers.domain.isDacUNLIData
import app.promo.PromoContent

@Composable
fun ExpandBottomConfirm(
    strapiViewModel: StrapiViewModel,
    dacOfferItem: DacOfferItemState?,
    balancesUiState: BalancesUiState?,
    modifier: Modifier = Modifier,
    onConfirmClickedListener: (Boolean) -> kotlin.Unit = {},
    onGotoDataOfferListener: () -> kotlin.Unit = {},
    onTermsClickedListener: () -> kotlin.Unit = {},
    onLinkClickListener: (String) -> kotlin.Unit = {}
) {
    // Screen height in dp is read from the current configuration so the sheet can be capped
    // relative to the device rather than to a fixed size.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // checked and showTips live in remember, so they survive recomposition but start again at
    // false when this composable leaves and re-enters the composition.
    var checked by remember { mutableStateOf(false) }
    var showTips by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The caller's modifier is applied here, not to the outer Box, and gets a max height of
        // 75% of the screen: an 800dp screen gives a 600dp cap. Content taller than that scrolls
        // inside the Column below.
        BottomSheetSurface(
            modifier.heightIn(max = (screenHeight * 0.75).dp),
            Brush.horizontalGradient(listOf(gradientPurple4, gradientPink2)),
            mainPurple800,
            mainPurple800
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.height(20.dp))

                // The raffle notice is tried only for offers flagged as raffles. A null offer or
                // offerItem counts as not a raffle.
                val showRaffle = dacOfferItem?.offerItem?.isDacRaffle ?: false
                if (showRaffle) {
                    // The raffle texts are looked up under the "dac_raffle" key in the view
                    // model's current configs value. A missing config leaves both details and
                    // consent null.
                    val config = StrapiViewModel.getConfig<PromoContent.RaffleDataContent>(
                        "dac_raffle",
                        strapiViewModel.configs.value
                    )
                    val raffleDetails = config?.raffleData?.raffleDetails
                    val raffleUserConsent = config?.raffleData?.userConsent
                    // The card is shown when at least one of details or consent is non-empty. Its
                    // trailing spacer is added only with it, so no gap is left when the card is
                    // skipped.
                    if (raffleDetails.isNullOrEmpty().not() || raffleUserConsent.isNullOrEmpty().not()) {
                        RaffleNoticeCard(
                            raffleDetails,
                            raffleUserConsent,
                            onLinkClickListener = onLinkClickListener
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                Text(
                    text = "Are you sure you want to convert:",
                    lineHeight = 15.sp,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = typography.body2
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = purpleDeep,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .height(86.dp)
                            .padding(horizontal = 25.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The left tile shows the offer's avail value through formatGigabytesOrNa.
                        // When the offer or avail is null the tile is left blank rather than
                        // showing a formatted zero.
                        Text(
                            text = dacOfferItem?.offerItem?.avail?.let { formatGigabytesOrNa(it) }.orEmpty(),
                            color = white,
                            style = typography.h4.copy(fontSize = 16.sp),
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(20.dp)
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow),
                        tint = Color.White,
                        contentDescription = null
                    )
                    Spacer(
                        modifier = Modifier
                            .width(20.dp)
                    )
                    Box(
                        modifier = Modifier
                            .background(
                                color = purpleDeep,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .height(86.dp)
                            .padding(10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The offer name is capped at three lines with an ellipsis so a long name
                        // cannot grow the fixed 86dp tile.
                        Text(
                            text = dacOfferItem?.offerItem?.name.orEmpty(),
                            color = white,
                            style = typography.h4,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(21.dp))

                // Every balance entry is summed, and a null availableAmount counts as 0.0. Entries
                // of 3.0 and 2.5 give 5.5, and a null balances list gives 0.0.
                val sumBalances = balancesUiState?.balances?.sumOf { listOfBalance ->
                    listOfBalance.availableAmount ?: 0.0
                } ?: 0.0
                // The same avail value shown in the left tile serves as the cost compared against
                // the summed balance.
                val offerPrice = dacOfferItem?.offerItem?.avail ?: 0.0

                // Equal values count as enough. With a null offer and null balances, as in the
                // preview, 0.0 >= 0.0 makes isPositive true.
                val isPositive = sumBalances >= offerPrice

                if (isPositive) {
                    // Labels stay in the default span while the figures are bold white, and a
                    // newline splits the summary into two lines.
                    val pBalance = buildAnnotatedString {
                        append("Current Balance: ")
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold, color = Color.White
                            )
                        ) {
                            // A null balances list prints "..." instead of a formatted 0.0, so
                            // balances that have not arrived yet do not read as an empty account.
                            append(if (balancesUiState?.balances == null) "..." else formatGigabytesOrNa(sumBalances))
                        }
                        append("\n")
                        append("Balance After Conversion: ")
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold, color = Color.White
                            )
                        ) {
                            // The after-conversion figure is the summed balance minus avail. For
                            // example, 5.5 minus 2.0 shows the formatted value of 3.5. Because
                            // this branch needs sumBalances >= avail, the result here is never
                            // negative.
                            append(
                                if (balancesUiState?.balances == null) "..." else formatGigabytesOrNa(sumBalances - (dacOfferItem?.offerItem?.avail
                                    ?: 0.0))
                            )
                        }
                    }
                    Text(
                        text = pBalance,
                        color = Color.White,
                        style = typography.body1,
                        lineHeight = 26.sp,
                        textAlign = TextAlign.Center
                    )

                } else {
                    val annotatedString = buildAnnotatedString {
                        append("Not enough data balance. ")
                        // The "URL" annotation with value "here" covers only the "Get more data"
                        // span between push and pop. Only taps on those characters reach the click
                        // handler's match.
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
                    // onClick receives the tapped character offset. Looking up annotations over
                    // that one offset finds the span only when the tap lands inside it, and only
                    // then is onGotoDataOfferListener called.
                    ClickableText(
                        text = annotatedString,
                        style = typography.body2.copy(
                            color = auxiliaryYellow800,
                            textAlign = TextAlign.Start,
                            lineHeight = 15.sp
                        ),
                        onClick = {
                            annotatedString.getStringAnnotations("URL", it, it).firstOrNull()?.let { span ->
                                if (span.item == "here") {
                                    onGotoDataOfferListener()
                                }
                            }
                        }
                    )
                }

                // The terms checkbox is shown only for unlimited-data offers, and only when the
                // balance is enough. When the balance is short, the Confirm button is disabled
                // anyway.
                val showDacUnli = dacOfferItem?.offerItem?.isDacUNLIData ?: false

                if (showDacUnli && isPositive) {

                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                    )

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Ticking the box hides the "This is required" message and unticking shows
                        // it at once. The message therefore appears as soon as the user clears a
                        // box they had ticked.
                        GoMoCheckBox(
                            checked = checked,
                            onCheckedChange = {
                                checked = it
                                showTips = !checked
                            }
                        )

                        Spacer(
                            Modifier
                                .width(10.dp)
                        )

                        val tcString = buildAnnotatedString {
                            append("By checking the box, you agree to ")
                            // The annotation value equals the visible link text, and the click
                            // handler below compares against that same string.
                            pushStringAnnotation(tag = "URL", annotation = "Terms & Conditions")
                            withStyle(
                                style = SpanStyle(
                                    color = auxiliarySeafoam800,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = typography.body2.fontFamily,
                                    fontSize = 12.sp,
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append("Terms & Conditions")
                            }
                            pop()
                            append(".")
                        }

                        // As with the data link, only a tap whose offset falls inside the
                        // underlined span finds an annotation. The match is logged and then
                        // forwarded to onTermsClickedListener.
                        ClickableText(
                            text = tcString,
                            style = typography.body2.copy(
                                lineHeight = 14.sp
                            ),
                            onClick = {
                                tcString.getStringAnnotations("URL", it, it).firstOrNull()?.let { span ->
                                    CompositeLogger.dLog("ExpandBottomConfirm: onClick", span.item)
                                    if (span.item == "Terms & Conditions") onTermsClickedListener()
                                }
                            }
                        )

                    }

                    Spacer(modifier = Modifier.height(3.dp))

                    // The message area keeps a fixed 18dp height whether or not the text is shown,
                    // so showing or hiding "This is required" does not shift the button below it.
                    Box(
                        modifier = Modifier
                            .padding(start = 35.dp)
                            .fillMaxWidth()
                            .height(18.dp)
                    ) {
                        if (showTips) {
                            Text(
                                text = "This is required",
                                style = typography.body2,
                                color = error,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.gomo_app_spacing))
                )
                // The button is enabled only when isPositive, so a short balance cannot reach this
                // onClick.
                GradientButton(
                    text = "Confirm conversion",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        // The unlimited data offer needs the terms box checked before confirming
                        val show = dacOfferItem?.offerItem?.isDacUNLIData ?: false
                        if (show && !checked) {
                            // For an unlimited-data offer with the box unticked, the click only
                            // reveals the required message and the confirm callback is not called.
                            showTips = true
                        } else {
                            val offerAvailable = dacOfferItem?.offerItem?.avail ?: 0.0
                            // The callback gets whether the summed balance minus avail is zero or
                            // more. It uses the same 0.0 fallback for a missing avail as
                            // isPositive.
                            onConfirmClickedListener(((sumBalances - offerAvailable) >= 0.0))
                        }
                    },
                    enabled = isPositive
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
            }
        }
    }
}

/**
 * The preview passes a default StrapiViewModel with a null offer and null balances. Both totals
 * are then 0.0, so it shows the "..." summary, no raffle card or checkbox, and an enabled button.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewExpandConfirmScreen () {
    GomoTheme {
        ExpandBottomConfirm(viewModel(), null, null)
    }
}
