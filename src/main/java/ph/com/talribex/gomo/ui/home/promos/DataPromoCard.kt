/*
 * Renders one active promo as a clickable card, choosing its layout from the promo's balance type.
 * DataPromoCard places a data section, a date row, a prompt row and, for unlimited promos only, an
 * extra details column in a ConstraintLayout. The data section is filled by UNLIDataSection when
 * the type is UnlimitedData and by VolumeDataSection otherwise. Both helpers emit several children
 * directly, so they depend on the Column that DataPromoCard wraps them in to stack them
 * vertically. Selection is held by the caller: the card only reports taps and shows an Unsubscribe
 * button when told it is selected.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R.drawable
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult.DataPromoResult
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.blueBayoux
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.cardShape4
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.model.balance.BalanceType
import ph.com.talribex.model.balance.BalanceType.HasExpiryVolumeData
import ph.com.talribex.model.balance.BalanceType.NoExpiryVolumeData
import ph.com.talribex.model.balance.BalanceType.UnlimitedData

/**
 * Shows a one-line heading, then mainText in large type, then dateText. The heading row and the
 * two texts after it are siblings in the caller's Column, so the Spacers give the vertical gaps.
 */
@Composable
private fun VolumeDataSection(
    result: ActivePromosResult,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Declared without a value and assigned once in each branch, so every path must set it
        // before the Text below reads it.
        val prefixText: String

        // The icon is shown only when both checks pass: the balance type carries expiry volume
        // data and the result itself is a DataPromoResult. Any other combination falls through to
        // the fixed labels below.
        if (result.balanceType is HasExpiryVolumeData && result is DataPromoResult) {
            // A null icon becomes an empty url, so GoMoImage is still laid out at 32dp.
            val dataIcon: String = (result.balanceType as HasExpiryVolumeData).dataIcon.orEmpty()

            GoMoImage(
                modifier = Modifier.size(32.dp),
                url = dataIcon
            )

            Spacer(modifier = Modifier.width(10.dp))

            // If dataName is null, the heading falls back to mainText, which then appears twice:
            // once here and once in the larger text below.
            prefixText = (result.balanceType as HasExpiryVolumeData).dataName ?: result.mainText
        } else {

            // NoExpiryVolumeData and UnlimitedData are compared with == as single values, not
            // matched by type.
            prefixText = if (result.balanceType == NoExpiryVolumeData) {
                "No Expiry Data"
            } else if (result.balanceType == UnlimitedData){
                "UNLI"
            } else {
                result.mainText
            }
        }

        // maxLines = 1 keeps a long name from pushing the amount and date further down.
        Text(
            text = prefixText,
            maxLines = 1,
            style = typography.h3.copy(color = white),
        )
    }

    Spacer(modifier = Modifier.height(5.dp))

    // Data / Cost
    Text(
        text = result.mainText,
        style = typography.h2.copy(color = auxiliarySeafoam800),
    )

    Spacer(modifier = Modifier.height(5.dp))

    Text(
        text = result.dateText,
        maxLines = 1,
        style = typography.body2
    )
}
/**
 * Whole-card tap reports selection through onPromoSelected, while the Unsubscribe button has its
 * own onUnsubscribeClick, so the two actions stay separate. selected decides only whether that
 * button is drawn.
 */
@Composable
fun DataPromoCard(
    selected: Boolean = false,
    dataPromoResult: ActivePromosResult,
    onPromoSelected: () -> Unit,
    modifier: Modifier = Modifier,
    onUnsubscribeClick: () -> Unit = {}
) {
    Card(
        modifier = modifier
            .clickable {
                onPromoSelected()
            }
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = cardShape10,
        backgroundColor = purpleDeep,
        border = BorderStroke(1.dp, auxiliaryPeri800),
    ) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        ) {

            // Five references are created up front. unSubscribe and expiryDetailsSection are
            // attached only when their conditions hold, so in other states those references stay
            // unused.
            val (dataSection, unSubscribe, timeSection, hintSection, expiryDetailsSection) = createRefs()
            val padding = 10.dp
            //Show data section with image and text (ex: ata <img>)
            Column(
                modifier = Modifier
                    .constrainAs(dataSection) {
                        top.linkTo(parent.top, 15.dp)
                        start.linkTo(parent.start, 15.dp)
                    }
                    .padding(padding)
            ) {
                // UnlimitedData is the only type that gets the UNLI layout; every other type,
                // including NoExpiryVolumeData, goes to VolumeDataSection.
                when (dataPromoResult?.balanceType) {
                    UnlimitedData -> UNLIDataSection(dataPromoResult)
                    else -> VolumeDataSection(dataPromoResult!!)
                }
            }

            //show unSubscribe button for selected promo
            if (selected) {

                // Constrained to both the top and the bottom of dataSection, so the button is
                // centred vertically against it and pinned 12dp from the card's end.
                TextButton(
                    modifier = Modifier
                        .constrainAs(unSubscribe) {
                            top.linkTo(dataSection.top)
                            bottom.linkTo(dataSection.bottom)
                            end.linkTo(parent.end, 12.dp)
                        }
                        .width(150.dp),
                    onClick = onUnsubscribeClick,
                    border = BorderStroke(1.dp, color = blueBayoux),
                    shape = cardShape4
                ) {
                    Text(
                        text = "Unsubscribe",
                        style = typography.caption.copy(color = blueBayoux)
                    )
                }
            }

            // The date row is placed directly below the data section, with the same 15dp start
            // inset used by every section.
            Row(modifier = Modifier
                .constrainAs(timeSection) {
                    top.linkTo(dataSection.bottom)
                    start.linkTo(parent.start, 15.dp)
                }
                .padding(padding)
            ) {

                Image(
                    modifier = Modifier.size(12.dp),
                    painter = painterResource(id = drawable.ic_promo_calendar),
                    contentDescription = null,
                    alignment = Alignment.BottomStart,
                )

                Spacer(modifier = Modifier.width(5.dp))

                Text(
                    text = dataPromoResult.dateText,
                    style = typography.body2
                )
            }

            // This row is anchored to the top of timeSection plus 25dp, not to its bottom. It
            // therefore sits a fixed distance down and does not move if the date row grows taller.
            Row(
                modifier = Modifier
                    .constrainAs(hintSection) {
                        top.linkTo(timeSection.top, 25.dp)
                        start.linkTo(parent.start, 15.dp)
                    }
                    .padding(padding)
            ) {

                Image(
                    modifier = Modifier.size(23.dp),
                    painter = painterResource(id = drawable.ic_promo_check_circle),
                    contentDescription = null,
                    alignment = Alignment.BottomStart,
                )

                Spacer(modifier = Modifier.width(5.dp))

                Text(
                    text = dataPromoResult.promptText,
                    style = typography.body2
                )
            }

            // Only unlimited promos get this extra column. It is linked below hintSection, which
            // is why the card's height depends on the balance type.
            if ((dataPromoResult?.balanceType == UnlimitedData) == true) {
                Column(
                    modifier = Modifier
                        .constrainAs(expiryDetailsSection) {
                            top.linkTo(hintSection.bottom)
                            start.linkTo(parent.start, 15.dp)
                        }
                        .padding(padding)
                ) {

                    Text(
                        text = dataPromoResult.mainText,
                        style = typography.h3.copy(color = auxiliarySeafoam800)
                    )

                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = dataPromoResult.speedText,
                        style = typography.caption
                    )

                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = dataPromoResult.dateText,
                        style = typography.body2
                    )
                }
            }
        }
    }
}

/**
 * Unlimited layout: mainText heading, an icon-prefixed prompt, speedText, then dateText, each
 * separated by 5dp.
 */
@Composable
private fun UNLIDataSection(
    result: ActivePromosResult,
    modifier: Modifier = Modifier
) {
    Text(
        text = result.mainText,
        maxLines = 1,
        style = typography.h3.copy(color = auxiliarySeafoam800)
    )

    Spacer(modifier = Modifier.height(5.dp))

    // appendInlineContent reserves a slot keyed "inlineContent", and the inlineContent map below
    // fills that slot. "[icon]" is the alternate text used when the slot cannot be shown.
    val promptMsg = buildAnnotatedString {
        //This "inlineContent" ID should match the InlineTextContent map entry
        appendInlineContent("inlineContent", "[icon]")
        // The leading space separates the icon from the prompt text.
        append(" " + result.promptText)
    }

    // Prompt text preceded by an inline icon
    Text(
        text = promptMsg,
        inlineContent = mapOf(
            "inlineContent" to InlineTextContent(
                Placeholder(5.sp, 5.sp, PlaceholderVerticalAlign.AboveBaseline)
            ) {
                // The icon is drawn inside a 5sp by 5sp placeholder aligned above the baseline, so
                // the text keeps its line height regardless of the icon's own size.
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    tint = Color.Black
                )
            }
        ),
        style = typography.caption
    )
    Spacer(modifier = Modifier.height(5.dp))

    Text(
        text = result.speedText,
        style = typography.body2
    )

    Spacer(modifier = Modifier.height(5.dp))

    // dateText is repeated here as well as in the card's date row, so an unlimited promo shows its
    // date in more than one place.
    Text(
        text = result.dateText,
        style = typography.body2
    )
}
