/*
 * Shows the result of creating an order and, once the order exists, the user's refreshed data
 * balance together with a summary of the purchase. TransferSuccessScreen reads the create-order
 * state and picks an error screen or the success path. On success it requests balances and shows
 * loading, error or content depending on the balances state. TransferSuccessContent lays out a
 * scrollable summary card and an optional raffle ticket list above a button block pinned to the
 * bottom. It can also overlay an eye guide, anchored at the summary card's measured position, once
 * that position is known and the raffle state has finished loading.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import app.datetime.DateFormatter
import app.offer.LayoutSlot
import app.offer.WidgetType

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.DotDivider
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.eye_guide.DacTransferEyeGuideScreen
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyTicketsUiState
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.TicketItem
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.isDacVoucher
import ph.com.talribex.model.order.domin.OrderSummary

import app.datetime.DateFormatPattern
import app.datetime.formatGigabytes
import app.datetime.formatGigabytesOrNa

/**
 * Entry composable that works out which screen to show from three view-model states. The balance
 * refresh is requested through balancesViewModel, but the balance state that is displayed is read
 * from moCredsViewModel's balancesUiState flow.
 */
@Composable
fun TransferSuccessScreen(
    moCredsViewModel: MoCredsViewModel,
    balancesViewModel: BalancesViewModel,
    myRaffleTicketsViewModel: MyRaffleTicketsViewModel,
    modifier: Modifier = Modifier,
    shouldShowEyeGuide: Boolean = false,
    shouldShowRaffle: Boolean = false,
    onBackClickedListener: () -> Unit = {},
    onViewVoucherClickedListener: (String) -> Unit = {},
    onEyeGuideFinished: () -> Unit = {},
) {
    // Reading the state with `by` delegation means later null checks cannot smart-cast these
    // values, which is why the code below repeats `?.` and supplies fallbacks.
    val createOrderUiState by moCredsViewModel.createOrderState.collectAsState()
    val balancesUiState by moCredsViewModel.balancesUiState.collectAsState()
    // This ticket state comes from LiveData, so it is null until the first value is observed; the
    // raffle section and the eye-guide gate both allow for that null.
    val orderTicketsUiState by myRaffleTicketsViewModel.orderTicketsUiState.observeAsState()
    Surface(modifier = modifier.fillMaxSize()) {
        if (createOrderUiState.orderSummary != null) {
            // Keyed on the summary, so the balance request runs once for each distinct summary and
            // not on every recomposition.
            LaunchedEffect(createOrderUiState.orderSummary) { balancesViewModel.requestBalances() }
        } else if (createOrderUiState.error != null) {
            // Order-creation errors get no retry button: NoInternet and Timeout have their own
            // screens, and every other error falls back to the general one.
            when (createOrderUiState.error) {
                CreateOrderError.NoInternet -> NetworkErrorScreen(showTryAgain = false)
                CreateOrderError.Timeout -> TimeoutScreen(showTryAgain = false)
                else -> GeneralErrorScreen(showTryAgain = false)
            }
        } else {
            // When there is neither a summary nor an error, the general error screen without retry
            // is shown as well.
            GeneralErrorScreen(showTryAgain = false)
        }
        // This second check draws the balance-driven UI in the same Surface as the LaunchedEffect
        // above; it only runs on the success path.
        if (createOrderUiState.orderSummary != null) {
            if (balancesUiState.loading) {
                LoadingScreen()
            } else if (balancesUiState.error != null) {
                when (balancesUiState.error) {
                    GeneralError.NoInternet -> NetworkErrorScreen { balancesViewModel.requestBalances() }
                    GeneralError.Timeout -> TimeoutScreen { balancesViewModel.requestBalances() }
                    else -> GeneralErrorScreen { balancesViewModel.requestBalances() }
                }
            } else if (balancesUiState.balances?.isNotEmpty() == true) {
                // Adds up every balance's available amount, counting a null amount as 0. For
                // example, amounts 1.5, null and 2.0 give 3.5.
                val totalBalance = balancesUiState.balances?.sumOf { it.availableAmount ?: 0.0 } ?: 0.0
                TransferSuccessContent(
                    totalBalance = totalBalance,
                    orderSummary = createOrderUiState.orderSummary ?: OrderSummary("", ""),
                    orderTicketsUiState = orderTicketsUiState,
                    shouldShowEyeGuide = shouldShowEyeGuide,
                    shouldShowRaffle = shouldShowRaffle,
                    onBackClickedListener = onBackClickedListener,
                    onViewVoucherClickedListener = {
                        onViewVoucherClickedListener(createOrderUiState.orderSummary?.orderId.orEmpty())
                    },
                    onEyeGuideFinished = onEyeGuideFinished,
                )
            } else {
                GeneralErrorScreen { balancesViewModel.requestBalances() }
            }
        }
    }
}

/**
 * Draws the success layout. It emits the ConstraintLayout and then, as siblings, an optional
 * loading overlay and an optional eye guide, so those later composables stack on top of the layout
 * inside the caller's container.
 */
@Composable
fun TransferSuccessContent(
    totalBalance: Double,
    orderSummary: OrderSummary,
    orderTicketsUiState: MyTicketsUiState?,
    modifier: Modifier = Modifier,
    shouldShowEyeGuide: Boolean = false,
    shouldShowRaffle: Boolean = false,
    onBackClickedListener: () -> Unit = {},
    onViewVoucherClickedListener: () -> Unit = {},
    onEyeGuideFinished: () -> Unit = {},
) {
    // Holds the summary card's reported slot. It stays null until the card has been positioned
    // while the guide is on, and the guide overlay waits for a non-null value.
    var guideAnchorTarget by remember { mutableStateOf<LayoutSlot?>(null) }

    ConstraintLayout(modifier = modifier) {
        val (content, button) = createRefs()
        val scrollState = rememberScrollState()
        // The column is constrained only to the top and scrolls, while the button block is
        // constrained to the bottom and sits over it. The trailing 200.dp spacers leave room for
        // the last content to scroll clear of the buttons.
        Column(
            modifier =
            Modifier
                .constrainAs(content) { top.linkTo(parent.top) }
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            GoMoImage(
                modifier = Modifier
                    .width(110.dp)
                    .height(110.dp),
                url = R.drawable.ic_transfer_success,
            )
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                stringResource(id = R.string.transfer_successful),
                color = Color.White,
                lineHeight = 36.sp,
                textAlign = TextAlign.Center,
                style = typography.h2,
            )
            Spacer(modifier = Modifier.height(30.dp))
            Summary(
                orderSummary = orderSummary,
                totalBalance = totalBalance,
                modifier =
                Modifier.let {
                    // While the eye guide is shown, report the summary's position as its anchor
                    if (shouldShowEyeGuide) {
                        // The lambda passed here draws the same summary content with the same
                        // order and balance, moved down to where the summary sits on screen.
                        it.onAbsolutePositioned(
                            0,
                            WidgetType.BUTTON,
                            "",
                            { SummaryOffsetModifier(orderSummary, totalBalance)(it) },
                        ) { target -> guideAnchorTarget = target }
                    } else it
                },
            )
            // Without the raffle, a plain 200.dp spacer keeps the same space at the bottom that
            // the raffle branches end with.
            if (shouldShowRaffle) {
                raffleTicketsUI(orderTicketsUiState)
            } else {
                Spacer(modifier = Modifier.height(200.dp))
            }
        }

        // Shows the voucher button only when the offer is a DAC voucher; a missing offer counts as
        // not one.
        SuccessButtonContent(
            modifier = Modifier.constrainAs(button) { bottom.linkTo(parent.bottom) },
            onViewVoucherClickedListener = onViewVoucherClickedListener,
            onBackClickedListener = onBackClickedListener,
            isDacVoucher = orderSummary.offer?.isDacVoucher ?: false,
        )
    }
    // Covers the whole layout while raffle tickets load, but only when the raffle section is
    // enabled.
    if (shouldShowRaffle && orderTicketsUiState?.loading == true) {
        LoadingScreen()
    }
    // True when the raffle is hidden, or when ticket state exists and has finished loading. A null
    // ticket state with the raffle shown counts as not loaded, so the guide waits for it.
    val raffleLoaded = !shouldShowRaffle || orderTicketsUiState?.loading == false
    if (shouldShowEyeGuide && raffleLoaded && guideAnchorTarget != null) {
        // `let` captures the delegated value once, because the null check above cannot smart-cast
        // it.
        guideAnchorTarget?.let {
            DacTransferEyeGuideScreen(
                guideAnchorTarget = it,
                onShowCompleted = { onEyeGuideFinished() },
            )
        }
    }
}

/**
 * Branches are tried in order: error, then empty, then a ticket list. A null state, or one that
 * matches none of them, draws nothing, including no bottom spacer.
 */
@Composable
private fun raffleTicketsUI(orderTicketsUiState: MyTicketsUiState?) {
    val state = orderTicketsUiState
    when {
        state?.error != null -> {
            Spacer(modifier = Modifier.height(30.dp))
            // In the error case the count is shown as a literal dash, since no ticket list is
            // available.
            Text(
                text = "You have - raffle ticket(s)",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = typography.h4,
            )
            Spacer(modifier = Modifier.height(66.dp))
            Text(
                text = stringResource(id = R.string.raffle_tickets_error),
                style = typography.body1.copy(fontSize = 18.sp, textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(200.dp))
        }

        // An empty result shows no heading, only the bottom spacer.
        state?.isEmpty == true -> {
            Spacer(modifier = Modifier.height(200.dp))
        }

        state?.myTickets != null -> {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "You have ${state.myTickets.size} raffle ticket(s)",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = typography.h4,
            )
            Spacer(modifier = Modifier.height(20.dp))
            state.myTickets.forEach { ticket ->
                TicketItem(ticket)
            }
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
}

/**
 * Purchase card with a 2.dp pink-to-periwinkle gradient border. The same rounded shape is used for
 * both the border and the Surface, so the background clip matches the outline.
 */
@Composable
internal fun Summary(orderSummary: OrderSummary, totalBalance: Double, modifier: Modifier = Modifier) {
    val widthDp = 2.dp
    val gradient = Brush.horizontalGradient(listOf(mainPink800, auxiliaryPeri800))

    Surface(
        modifier =
        modifier
            .padding(horizontal = 10.dp)
            .border(
                width = widthDp,
                brush = gradient,
                shape = RoundedCornerShape(20.dp),
            ),
        shape = RoundedCornerShape(20.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.purchase_details),
                color = Color.White,
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
                style = typography.h4,
            )
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    modifier = Modifier.weight(.6f),
                ) {
                    // The creation time is treated as seconds and multiplied by 1000 to give
                    // milliseconds, so 1700000000 becomes 1700000000000. A null time formats as 0.
                    Text(
                        text = DateFormatter.formatTimestamp(
                            (orderSummary.orderCreationTime ?: 0L) * 1000L,
                            DateFormatPattern.ShortDateTimePattern.INSTANCE,
                        ),
                        color = Color.White,
                        lineHeight = 17.sp,
                        style = typography.body1,
                    )
                    Spacer(Modifier.height(12.dp))
                    // Prefers the offer name, then the product name, then an empty string. The
                    // text is cut to three lines with an ellipsis.
                    Text(
                        text = (orderSummary.offerName ?: orderSummary.productName) ?: "",
                        color = Color.White,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = typography.subtitle1,
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            DotDivider()

            Spacer(Modifier.height(20.dp))
            PriceWithDescriptionItem(
                desc = stringResource(id = R.string.order_id),
                price = orderSummary.friendlyOrderId ?: orderSummary.orderId,
            )
            Spacer(Modifier.height(10.dp))
            PriceWithDescriptionItem(
                desc = stringResource(id = R.string.amount),
                price = (orderSummary.totalAmount?.toDoubleOrNull()?.let(::formatGigabytes) ?: "--"),
            )
            Spacer(Modifier.height(10.dp))
            PriceWithDescriptionItem(
                desc = stringResource(id = R.string.data_balance_after_transfer),
                price = formatGigabytesOrNa(totalBalance),
            )
        }
    }
}

/**
 * Bottom action block. For DAC vouchers, "view voucher" takes the gradient style and "back to
 * home" becomes the dark secondary button; otherwise "back to home" is the single gradient button.
 */
@Composable
private fun SuccessButtonContent(
    modifier: Modifier = Modifier,
    onViewVoucherClickedListener: () -> Unit = {},
    onBackClickedListener: () -> Unit = {},
    isDacVoucher: Boolean = false,
) {
    Surface(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isDacVoucher) {
                Spacer(Modifier.height(20.dp))
                GradientButton(
                    text = stringResource(R.string.view_voucher),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = onViewVoucherClickedListener,
                )
                Spacer(Modifier.height(20.dp))
                FilledDarkButton(
                    text = stringResource(R.string.back_to_home),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = onBackClickedListener,
                )
            } else {
                Spacer(Modifier.height(20.dp))
                GradientButton(
                    text = stringResource(R.string.back_to_home),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = onBackClickedListener,
                )
            }
            // Keeps a 40.dp gap under the last button in both branches.
            Spacer(Modifier.height(40.dp))
        }
    }
}

/**
 * Label and value row. The label takes weight 1f, so it fills the leftover width and wraps, while
 * the value keeps its natural width at the end.
 */
@Composable
fun PriceWithDescriptionItem(desc: String, price: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = desc,
            modifier = Modifier.weight(1f),
            color = Color.White,
            lineHeight = 16.sp,
            style = typography.body1,
        )
        Text(
            text = price,
            color = Color.White,
            textAlign = TextAlign.End,
            style = typography.h6,
        )
    }
}

/**
 * Name and quantity row split 60/40, with the quantity shown after an "x", so 3 becomes "x3".
 */
@Composable
fun ItemNameWithDescriptionItem(desc: String, quantity: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = desc,
            modifier = Modifier.weight(.6f),
            color = Color.White,
            lineHeight = 16.sp,
            style = typography.subtitle1,
        )
        Text(
            text = "x$quantity",
            modifier = Modifier.weight(.4f),
            color = Color.White,
            textAlign = TextAlign.End,
            style = typography.h6,
        )
    }
}

/**
 * Preview calls TransferSuccessContent directly with an empty summary and null ticket state, so no
 * view models are needed; the defaults keep the raffle and the eye guide off.
 */
@Preview
@Composable
fun PreviewTransferSuccessScreen() {
    GomoTheme {
        TransferSuccessContent(
            totalBalance = 0.0,
            orderSummary = OrderSummary("", ""),
            orderTicketsUiState = null,
        )
    }
}
