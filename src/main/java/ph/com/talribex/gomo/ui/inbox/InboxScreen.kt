/*
 * Builds the inbox screen: a toolbar with close and filter icons, an "Inbox" title, an "Unread
 * messages" label and a pull-to-refresh list where each message row can be scrolled sideways to
 * reveal a delete button. InboxScreen observes three LiveData values of InboxViewModel: the
 * message index result (loading flag, messages, error), the scrollTop flag and the delete result.
 * Messages are requested once on first composition, and again on pull-to-refresh or "try again".
 * The refreshing flag is shared state: CoroutineScope.refresh sets it to true, and InboxScreen
 * clears it once the index result reports that loading is false. Row taps go up through
 * onItemClickListener, delete taps go to viewModel.deleteMessage, and a loading overlay covers the
 * screen while a deletion is loading.
 */
package ph.com.talribex.gomo.ui.inbox

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import app.datetime.DateFormatPattern
import app.datetime.DensityUtils
import app.datetime.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.dark
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.secondAccent
import ph.com.talribex.gomo.ui.theme.typography

/**
 * One message row that scrolls horizontally. The visible part is a 20dp spacer plus a text column;
 * the 80dp delete box sits past the right edge and only comes into view when the row is scrolled
 * left.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun MessageItemView(
    message: Message,
    scrollLeft: Boolean?,
    modifier: Modifier = Modifier,
    onItemClickListener: (Message) -> Unit = {},
    requestToDelete: (Message) -> Unit = {}
) {
    // The window width is converted to dp with the current density. For a 360dp window,
    // dateBoxWidth is 340dp, and the spacer plus column fill exactly 360dp. The row's content is
    // then 440dp wide, which leaves 80dp of scroll, exactly the width of the delete box.
    val windowWidth = DensityUtils.getCurrentWindowWidth()
    val screenWidth = with(LocalDensity.current) { windowWidth.toDp() }
    val dateBoxWidth = screenWidth - 20.dp

    // Each row keeps its own remembered scroll position, so swiping one row does not move the
    // others.
    val state: ScrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(90.dp)
            .horizontalScroll(state),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            modifier = Modifier
                .width(dateBoxWidth)
                .height(90.dp)
                .clickable {
                    // Only the text column opens the message; the delete box has its own click
                    // handler.
                    onItemClickListener(
                        message
                    )
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title shows as an empty line, so the row height stays the same.
            Text(
                text = message.inboxTitle ?: "",
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The 20dp end padding keeps the unread dot away from the visible right edge, because
            // the column ends exactly at the edge of the window.
            Row(
                modifier = Modifier
                    .width(dateBoxWidth)
                    .padding(end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = DateFormatter.format(
                        message.time,
                        DateFormatPattern.ShortDateTimePattern.INSTANCE,
                        null
                    ),
                    style = typography.body2,
                )

                // The red 8dp dot appears only for unread messages; read messages show just the
                // date.
                if(!message.read){
                    Icon(
                        imageVector = Icons.Default.Circle,
                        contentDescription = "",
                        modifier = Modifier
                            .width(8.dp)
                            .height(8.dp),
                        tint = red
                    )
                }
            }
        }
        // fillMaxHeight takes the row's fixed 90dp height. Tapping anywhere in the red box passes
        // this row's message to requestToDelete.
        Box(
            modifier = Modifier
                .width(80.dp)
                .fillMaxHeight()
                .background(red)
                .clickable {
                    requestToDelete(message)
                },
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_trash_inbox),
                    contentDescription = ""
                )
                Text(text = "Delete")
            }
        }
    }

    // Scroll the row back so the delete action is hidden again
    if (scrollLeft == true) {
        // scrollTo jumps to offset 0 without animation. This runs on every composition while
        // scrollLeft is true, so each row keeps snapping back for as long as the flag stays set.
        coroutineScope.launch { state.scrollTo(0) }
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InboxScreen(
    viewModel: InboxViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    onSortClickListener: () -> Unit = {},
    onItemClickListener: (Message) -> Unit = {}
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // observeAsState yields null until each LiveData first emits, which is why every use below
        // goes through safe calls.
        val indexMsgResult by viewModel.indexMessageResult.observeAsState()
        val scrollTop by viewModel.scrollTop.observeAsState()
        val deleteMsgResult by viewModel.deleteMessageResult.observeAsState()

        // The MutableState object itself is kept, not only its delegated value, so
        // CoroutineScope.refresh can write the flag from its coroutine.
        val refreshingState = remember { mutableStateOf(false) }
        var refreshing by refreshingState
        var messagesRequested by remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        // This only turns refreshing on. getMessages returns before the messages arrive, so the
        // check below sets it back to false once loading has ended.
        fun refresh() { coroutineScope.refresh(viewModel, refreshingState) }

        // Example: a pull sets refreshing to true. While the index result has loading true, the
        // flag stays on. On the first recomposition that sees loading false, the flag drops and
        // the indicator hides. A null result leaves the flag untouched.
        if (refreshing && indexMsgResult?.loading == false) refreshing = false

        // Pulling the list far enough calls refresh(). The indicator's visibility follows the
        // refreshing value passed here on each composition.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing,
            onRefresh = { refresh() })

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val (closeLabel, sortLabel, divider, unreadLabel, msgList, indicator) = createRefs()

            // messagesRequested is remembered, so getMessages runs only on the first composition
            // and not on every recomposition.
            if (!messagesRequested) {
                messagesRequested = true
                viewModel.getMessages()
            }

            val evgImg = SvgImages(
                backDrawable = R.drawable.ic_close_dark,
                backContentDescription = "Go back",
                sortActiveDrawable = R.drawable.ic_filter_active,
                sortActiveContentDescription = "Filter",
                sortDrawable = R.drawable.ic_filter,
                sortContentDescription = "Filter",
            )

            Toolbar(images = evgImg,
                onBackIconClicked = onBackClickListener,
                onSortIconClicked = onSortClickListener,
                modifier = Modifier.constrainAs(closeLabel) {
                    // The toolbar sits 60dp below the top. The title is centred on the toolbar's
                    // vertical bounds and across the full width, which places it between the two
                    // icons.
                    top.linkTo(parent.top, margin = 60.dp)
                    start.linkTo(parent.start)
                }
            )

            Text(
                text = "Inbox",
                style = typography.h1,
                modifier = Modifier.constrainAs(sortLabel) {
                    top.linkTo(closeLabel.top)
                    bottom.linkTo(closeLabel.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            Divider(
                color = dark,
                modifier = Modifier
                    .constrainAs(divider) {
                        // The divider sits 60dp under the toolbar, and the unread label is placed
                        // 20dp below it and 20dp in from its start.
                        top.linkTo(closeLabel.bottom, margin = 60.dp)
                    }
            )

            Text(
                text = "Unread messages",
                style = typography.h3,
                modifier = Modifier
                    .constrainAs(unreadLabel) {
                        top.linkTo(divider.bottom, margin = 20.dp)
                        start.linkTo(divider.start, margin = 20.dp)
                    }
            )

            // The list appears only once a result carries a non-null message list. With no result
            // yet, nothing is shown below the label.
            indexMsgResult?.messages?.let {
                Box(
                    modifier = Modifier
                        .constrainAs(msgList) {
                            top.linkTo(unreadLabel.bottom, margin = 20.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // With both dimensions set to fillToConstraints, the box spans from
                            // 20dp under the label to 60dp above the bottom, and from edge to
                            // edge. Pull-to-refresh detection is attached to this box.
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                            bottom.linkTo(parent.bottom, margin = 60.dp)
                        }
                        .pullRefresh(pullRefreshState)
                ) {
                    LazyColumn(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Every row gets the same scrollTop value, so when it is true all rows are
                        // reset to their unscrolled position together.
                        itemsIndexed(it) { i, e ->
                            MessageItemView(
                                message = e,
                                scrollLeft = scrollTop,
                                onItemClickListener = onItemClickListener,
                                requestToDelete = viewModel::deleteMessage
                            )

                            // The 20dp gap follows every row, the last one included.
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
            indexMsgResult?.error?.let {
                NoConnectionPage(
                    isMobileDataConnected = it !is GeneralError.NoInternet,
                    onTryAgainClickListener = {
                        tryAgain(viewModel)
                    },
                    modifier = Modifier
                        .constrainAs(msgList) {
                            top.linkTo(unreadLabel.bottom, margin = 60.dp)
                        }
                )
            }

            // The loading overlay is drawn on top only while a delete request is loading.
            if (deleteMsgResult?.loading == true) LoadingScreen()

            // The indicator is always composed at the top centre. Whether it shows is driven by
            // pullRefreshState and refreshing, not by this call.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                backgroundColor = secondAccent,
                modifier = Modifier.constrainAs(indicator) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
            )
        }
    }
}

/**
 * The preview uses the default viewModel() argument, so it needs an InboxViewModel that the
 * preview environment can create.
 */
@Preview
@Composable
private fun PreviewInboxScreen() {
    GomoTheme {
        InboxScreen()
    }
}

private fun tryAgain(viewModel: InboxViewModel) {
    // This repeats the initial request and updates the same indexMessageResult that the list and
    // error page read.
    viewModel.getMessages()
}

/** The inbox toolbar's icons and their descriptions. */
data class SvgImages(
    val backDrawable: Int,
    val backContentDescription: String,
    val sortActiveDrawable: Int,
    val sortActiveContentDescription: String,
    val sortDrawable: Int,
    val sortContentDescription: String,
)

/**
 * The row is full width with 20dp side padding, and SpaceBetween pushes the back icon to the left
 * and the filter icon to the right. Color.Unspecified keeps each drawable's own colours instead of
 * tinting them.
 */
@Composable
private fun Toolbar(images: SvgImages, onBackIconClicked: () -> Unit, onSortIconClicked: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Icon(painterResource(images.backDrawable), images.backContentDescription, Modifier.clickable(onClick = onBackIconClicked), tint = Color.Unspecified)
        Icon(painterResource(images.sortDrawable), images.sortContentDescription, Modifier.clickable(onClick = onSortIconClicked), tint = Color.Unspecified)
    }
}

/** Shown when the messages could not be fetched: no connection, or any other failure. */
@Composable
private fun NoConnectionPage(isMobileDataConnected: Boolean, onTryAgainClickListener: () -> Unit, modifier: Modifier = Modifier) {
    // The flag only chooses which error screen is shown; both screens get the same modifier and
    // retry callback.
    if (isMobileDataConnected) {
        GeneralErrorScreen(modifier, tryAgainClick = onTryAgainClickListener)
    } else {
        NetworkErrorScreen(modifier, tryAgainClick = onTryAgainClickListener)
    }
}

// This only turns refreshing on; InboxScreen sets it back to false once loading has ended.
internal fun CoroutineScope.refresh(viewModel: InboxViewModel, refreshing: MutableState<Boolean>) = launch {
    // The flag is set before the request starts, and launch returns right away, so the pull
    // gesture's onRefresh call is not held up by the request.
    refreshing.value = true
    viewModel.getMessages()
}
