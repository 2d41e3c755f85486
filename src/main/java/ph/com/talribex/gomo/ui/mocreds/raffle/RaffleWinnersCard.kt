/*
 * Renders raffle results as a vertical stack of cards, one per prize. RaffleWinnersList walks the
 * Winners entries in order and hands each one that has at least one winner to
 * SingleRaffleWinnerCard. That card draws a header with the prize image and name, then one text
 * block per winner with the name and ticket number. Null prize or winner fields are shown as empty
 * strings rather than skipped.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import app.strapi.pageconfig.Winners
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.cardShape
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Entries keep the order of the input list. A list where every entry has a null or empty
 * winnerList renders an empty column.
 */
@Composable
fun RaffleWinnersList(
    winners: List<Winners>,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        winners.forEach {
            // Prizes without winners are not shown
            if (!it.winnerList.isNullOrEmpty()) {
                SingleRaffleWinnerCard(singlePrizeWinners = it)
                // The spacer follows every card shown, including the last, so the list always ends
                // with a 20dp gap below the final card.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

}

@Preview
@Composable
fun RaffleWinnersListPreview() {
    GomoTheme {
    }
}

/**
 * This card does not filter its input, so a Winners with a null winnerList passed here directly
 * still renders the header with no rows below it.
 */
@Composable
fun SingleRaffleWinnerCard(
    singlePrizeWinners: Winners,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = cardShape,
        backgroundColor = purpleDeep,
    ) {
        // No bottom padding is set here because the last winner block's own 20dp vertical padding
        // supplies the space above the card's lower edge.
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            //Image Header
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp),
                backgroundColor = purpleDivider
            ) {
                // The header card is fixed at 80dp high, so with 10dp padding on each side the
                // image and name share about 60dp of vertical room.
                Row(
                    modifier = Modifier
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GoMoImage(
                        modifier = Modifier,
                        url = singlePrizeWinners.prizeImage ?: "",
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(10.dp))

                    Text(
                        text = singlePrizeWinners.prizeName ?: "",
                        style = typography.subtitle2,
                    )
                }
            }

            singlePrizeWinners.winnerList?.forEachIndexed { i, it ->
                // Separator between consecutive winners
                if (i != 0) {
                    // Only indexes after the first get a divider, so three winners produce two
                    // dividers, with none above the first or below the last.
                    Divider(modifier = Modifier, color = purpleDivider, thickness = 1.dp)
                }
                // Texts details
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Long names are cut to two lines with an ellipsis and centred, while the
                    // ticket number below has no line limit.
                    Text(
                        text = it.name ?: "",
                        style = typography.body1,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = it.ticketNumber ?: "",
                        style = typography.body1,
                    )
                }

            }
        }
    }
}
