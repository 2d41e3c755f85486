/*
 * Builds the raffle screen as Compose UI. DacRaffleContent lays out a lazy grid whose first
 * full-width cell is DacRaffleBoard, then picks the rest from the raffle status: a reminder
 * message, the offer tiles, or the winners publicity section. DacRaffleBoard turns status and
 * countdown type into a title prefix, a suffix and a countdown flag, and hands them to
 * RaffleSchedule. RaffleWinnersPublicity shows GeneralErrorScreen when its state has an error or
 * no data. DacOffersContent shows only the offer tiles. No state is held here; every click
 * callback is passed through unchanged to the views that fire it.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.datetime.toDateString
import app.datetime.DateFormatPattern
import java.util.Locale
import app.offer.LayoutSlot
import app.offer.DacOfferItemState
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownState
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownType
import ph.com.talribex.gomo.ui.mocreds.raffle.RaffleSchedule
import ph.com.talribex.gomo.ui.mocreds.raffle.RaffleWinnersList
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.blackB4B
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.ui.theme.typography
import app.promo.RaffleWinnerStrapiConfigsUiState
import app.strapi.pageconfig.Winners

@Composable
fun DacRaffleBoard(
    raffleStatus: RaffleStatus,
    raffleCountdownType: RaffleCountdownType,
    countdownRemaining: String,
    endTime: Long,
    boardImg: String,
    showYourTicketsView: Boolean = true,
    modifier: Modifier = Modifier,
    onViewOwnTicketsListener: () -> Unit = {},
    onViewRaffleDetailsListener: () -> Unit = {},
) {
    // A raffle counts as ended when it is WaitingWinners, Publicity, or still Selling with a
    // Closed countdown. Otherwise MoreThan7Days reads "ENDS ON" because a date follows, and every
    // other case reads "ENDS IN". Exception falls to "RAFFLE ENDS IN " and gets "--" as its
    // suffix. Example: Selling with Within1Day gives "RAFFLE ENDS IN " followed by
    // countdownRemaining, and the countdown is shown.
    val prefixBoardTitle =
        if (raffleStatus == RaffleStatus.WaitingWinners ||
            raffleStatus == RaffleStatus.Publicity ||
            (raffleStatus == RaffleStatus.Selling && raffleCountdownType == RaffleCountdownType.Closed)
        ) {
            "THIS RAFFLE HAS ENDED!"
        } else if (raffleStatus != RaffleStatus.Exception &&
            raffleCountdownType == RaffleCountdownType.MoreThan7Days
        ) {
            "RAFFLE ENDS ON "
        } else {
            "RAFFLE ENDS IN "
        }

    // The ended condition repeats the one in prefixBoardTitle, and the two must change together.
    // Ended raffles get an empty suffix so the prefix reads as the whole title.
    val (suffixBoardTitle, shouldShowCountdown) =
        if (raffleStatus == RaffleStatus.WaitingWinners ||
            raffleStatus == RaffleStatus.Publicity ||
            (raffleStatus == RaffleStatus.Selling && raffleCountdownType == RaffleCountdownType.Closed)
        ) {
            "" to false
        } else {
            when {
                // Exception is checked before the countdown type. So Exception with OneTo7Days
                // shows "--" and no live countdown.
                raffleStatus == RaffleStatus.Exception -> {
                    "--" to false
                }

                raffleCountdownType == RaffleCountdownType.MoreThan7Days -> {
                    // When the raffle config is missing, DacRaffleContent passes 0L, and that
                    // value is formatted the same way. A null result from the formatter becomes an
                    // empty suffix.
                    val endDate = endTime.toDateString(DateFormatPattern.LongDatePattern.INSTANCE, null).orEmpty()
                    // Locale.ENGLISH keeps the upper-casing independent of the device locale. For
                    // example, a Turkish locale would otherwise map "i" to a dotted capital.
                    endDate.uppercase(Locale.ENGLISH) to false
                }

                raffleCountdownType == RaffleCountdownType.OneTo7Days ||
                        raffleCountdownType == RaffleCountdownType.Within1Day -> {
                    // Only these two countdown types show a ticking countdown, and they use the
                    // already formatted remaining time as given.
                    countdownRemaining to true
                }

                else -> {
                    "--" to false
                }
            }
        }

    // The card stacks four parts: the schedule header, the clickable board image, the details
    // strip and, optionally, the tickets strip.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = cardShape10
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            RaffleSchedule(
                shouldShowCountdown = shouldShowCountdown,
                prefixTimer = prefixBoardTitle,
                suffixTimer = suffixBoardTitle,
                countdownType = raffleCountdownType
            )
            // The image and the "View details" text both call onViewRaffleDetailsListener. Tapping
            // either opens the same details view.
            GoMoImage(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onViewRaffleDetailsListener),
                boardImg,
                null,
                R.drawable.image_default_ph,
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(34.dp)
                    .background(blackB4B),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Find out more about the raffle",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                    style = typography.caption.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "View details",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clickable(onClick = onViewRaffleDetailsListener),
                    textDecoration = TextDecoration.Underline,
                    style = typography.caption.copy(
                        color = auxiliarySeafoam800,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Only the chevron icon in this row is clickable; the rest of the red strip, including
            // its text, does nothing when tapped.
            if (showYourTicketsView) {
                // height(40.dp) fixes the strip size. The wrapContentHeight after it then centres
                // the padded content vertically inside those 40dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(red)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.ic_raffle_tickets),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "View your tickets here!",
                        modifier = Modifier.weight(1f),
                        style = typography.caption.copy(fontWeight = FontWeight.Bold)
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onViewOwnTicketsListener),
                        tint = white
                    )
                }
            }
        }
    }
}

/**
 * Centred title above the note body, spaced 10dp apart. It is used only as the heading of the
 * winners publicity section.
 */
@Composable
private fun RafflePublicityTitle(
    noteTitle: String,
    noteContent: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = noteTitle,
            style = typography.h2
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = noteContent,
            style = typography.subtitle1
        )
    }
}

/**
 * Shows a notepad icon above a centred message. DacRaffleContent uses it for every status except
 * Selling with offers and Publicity.
 */
@Composable
fun RaffleReminder(
    text: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_raffle_notepad),
            contentDescription = null
        )
        Text(
            text = text,
            style = typography.body1,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the thank-you heading, the winners block and the prize-claiming note. Either failure check
 * below replaces the whole section with the same error screen and returns early.
 */
@Composable
fun RaffleWinnersPublicity(
    raffleWinnerUiState: RaffleWinnerStrapiConfigsUiState,
    onSearchWinnersClick: () -> Unit,
) {
    // An error in the state wins even if data is also present.
    if (raffleWinnerUiState.error != null) {
        GeneralErrorScreen(
            Modifier.padding(top = 60.dp),
            false
        )
        return
    }
    // Past this check, raffleWinnerData is read directly without further null handling.
    if (raffleWinnerUiState.raffleWinnerData == null) {
        GeneralErrorScreen(
            Modifier.padding(top = 60.dp),
            false
        )
        return
    }
    Column(
        modifier = Modifier.padding(top = 5.dp),
        verticalArrangement = Arrangement.Top
    ) {
        RafflePublicityTitle(
            noteTitle = raffleWinnerUiState.raffleWinnerData.thankYouNoteTitle.orEmpty(),
            noteContent = raffleWinnerUiState.raffleWinnerData.thankYouNoteContent.orEmpty()
        )
        // A null winners list shows the error screen inside the column. The title, divider and
        // claiming note still render around it. An empty list still renders the header and search
        // button.
        raffleWinnerUiState.raffleWinnerData.winners?.let {
            Spacer(modifier = Modifier.height(20.dp))
            RaffleWinnersPublicityContent(
                winners = it,
                onSearchWinnersClick = onSearchWinnersClick
            )
        } ?: run {
            GeneralErrorScreen(
                Modifier.padding(top = 60.dp),
                false
            )
        }
        // The divider and claiming note always follow, whether or not the winners block succeeded.
        Divider(color = purpleDeep, thickness = 1.dp)
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = raffleWinnerUiState.raffleWinnerData.priceClaimingNote.orEmpty(),
            style = typography.body1
        )
    }
}

/**
 * The column centres its children, but the trophy header row is pinned to the start. The search
 * button only forwards its click to onSearchWinnersClick, and the winners list itself is drawn by
 * RaffleWinnersList.
 */
@Composable
private fun RaffleWinnersPublicityContent(
    winners: List<Winners>,
    onSearchWinnersClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.align(Alignment.Start),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_raffle_trophy),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = "WINNERS",
                style = typography.h4
            )
        }
        Spacer(modifier = Modifier.height(25.dp))
        SearchBarBtn(onClickListener = onSearchWinnersClick)
        Spacer(modifier = Modifier.height(20.dp))
        RaffleWinnersList(winners = winners)
    }
}

/**
 * Grid of offer tiles alone, with no raffle board. Each tile's click and anchor callbacks come
 * from DacOffersItemContent.
 */
@Composable
fun DacOffersContent(
    dacOffers: List<DacOfferItemState>,
    onItemClick: (String) -> Unit,
    onAnchorPositioned: (LayoutSlot) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Adaptive(150.dp) fits as many columns as allow at least 150dp each, counting the 15dp
    // spacing. Example: a 360dp screen minus 40dp side padding leaves 320dp. (320+15)/(150+15) is
    // about 2.03, so it gets 2 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(150.dp),
        modifier = modifier.wrapContentSize(),
        contentPadding = PaddingValues(
            start = 20.dp,
            end = 20.dp,
            top = 30.dp,
            bottom = 200.dp
        ),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy((15.dp)),
    ) {
        // Keys are list indices, so a tile's remembered state follows its position, not the offer,
        // if the list is reordered. The item value is ignored. DacOffersItemContent receives the
        // whole list and returns a builder that is invoked with this item scope and the index.
        itemsIndexed(
            items = dacOffers,
            key = { index, _ -> index }
        ) { index, _ ->
            DacOffersItemContent(dacOffers, onItemClick, onAnchorPositioned)(this, index)
        }
    }
}

/**
 * Preview wraps each test offer in DacOfferItemState with false as its flag and passes no-op
 * callbacks.
 */
@Composable
@Preview
fun DacProductsGridPreview() {
    GomoTheme {
        DacOffersContent(
            dacOffers = OfferItem.testItems.map { DacOfferItemState(it, false) },
            onItemClick = { },
            onAnchorPositioned = {}
        )
    }
}

/**
 * Main raffle screen. The board is always the first row, and the rows below it depend on
 * raffleConfig's status. The countdown state only affects the board, while dacOffers and
 * raffleWinnerUiState are used only for the Selling and Publicity statuses.
 */
@Composable
fun DacRaffleContent(
    raffleCountdownState: RaffleCountdownState,
    raffleConfigUiState: RaffleConfigurationUiState,
    raffleWinnerUiState: RaffleWinnerStrapiConfigsUiState,
    dacOffers: List<DacOfferItemState>,
    boardImg: String,
    showYourTicketsView: Boolean = true,
    onItemClick: (String) -> Unit,
    onAnchorPositioned: (LayoutSlot) -> Unit,
    modifier: Modifier = Modifier,
    onViewOwnTicketsListener: () -> Unit = {},
    onViewRaffleDetailsListener: () -> Unit = {},
    onSearchWinnersClick: () -> Unit = {},
) {
    // Same adaptive grid and spacing as DacOffersContent, but with smaller top and bottom padding
    // because the board sits above the tiles.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(150.dp),
        modifier = modifier.wrapContentSize(),
        contentPadding = PaddingValues(
            start = 20.dp,
            end = 20.dp,
            top = 10.dp,
            bottom = 60.dp
        ),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy((15.dp)),
    ) {
        // GridItemSpan(maxLineSpan) makes the board take a whole row, however many columns the
        // width allows. Without a config, the board is given WaitingSell and an endTime of 0L.
        item(span = { GridItemSpan(maxLineSpan) }) {
            DacRaffleBoard(
                raffleStatus = raffleConfigUiState.raffleConfig?.raffleStatus
                    ?: RaffleStatus.WaitingSell,
                raffleCountdownType = raffleCountdownState.raffleCountdownType,
                countdownRemaining = raffleCountdownState.remainingFormattedTime,
                endTime = raffleConfigUiState.raffleConfig?.endTime ?: 0L,
                boardImg = boardImg,
                showYourTicketsView = showYourTicketsView,
                onViewOwnTicketsListener = onViewOwnTicketsListener,
                onViewRaffleDetailsListener = onViewRaffleDetailsListener
            )
        }
        // Unlike the board, the status here has no default. A null config fails every branch and
        // lands in the "Come back later!" fallback while the board shows WaitingSell.
        val status = raffleConfigUiState.raffleConfig?.raffleStatus
        when {

            status == RaffleStatus.WaitingSell -> {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    RaffleReminder(text = "This raffle has yet to start selling.")
                }
            }

            status == RaffleStatus.Selling -> {
                // In Selling, an empty offer list shows a balance top-up message instead of tiles.
                if (dacOffers.isEmpty()) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        RaffleReminder(text = "Oops! Your GoCASH isn’t sufficient for this raffle. Top up now and reserve your raffle entry!")
                    }
                } else {
                    // Same index-keyed tiles as DacOffersContent. Each tile takes one column, so
                    // the tiles flow across rows below the board.
                    itemsIndexed(
                        items = dacOffers,
                        key = { index, _ -> index }
                    ) { index, _ ->
                        DacOffersItemContent(dacOffers, onItemClick, onAnchorPositioned)(this, index)
                    }
                }
            }

            status == RaffleStatus.WaitingWinners -> {
                // show `announcing raffle winners soon` view
                item(span = { GridItemSpan(maxLineSpan) }) {
                    RaffleReminder(text = "Announcing raffle winners soon. Check back later to see if you won!")
                }
            }

            status == RaffleStatus.Publicity -> {
                // show raffle winners publicity view
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The publicity section spans the full row. Its own error handling shows
                    // GeneralErrorScreen when the winner state has an error or no data.
                    RaffleWinnersPublicity(
                        raffleWinnerUiState = raffleWinnerUiState,
                        onSearchWinnersClick = onSearchWinnersClick
                    )
                }
            }

            status == RaffleStatus.Exception -> {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    RaffleReminder(text = "Oops! This raffle is no longer available. Come back later!")
                }
            }

            // fallback if status is unknown
            else -> {
                // Any status not matched above, including a missing config, ends up here.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    RaffleReminder(text = "Come back later!")
                }
            }
        }
    }
}
