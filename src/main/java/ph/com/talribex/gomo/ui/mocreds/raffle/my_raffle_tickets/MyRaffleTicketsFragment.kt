/*
 * Shows the signed-in user's raffle tickets. The fragment loads configs if they are missing,
 * starts the ticket fetch for the current raffle window, and then hosts the Compose screen. The
 * screen observes three view models: Strapi configs (LiveData), ticket state (LiveData) and raffle
 * config (StateFlow). From these it derives the description text and the raffle start and end
 * times that pull-to-refresh and retry reuse. The content picks one of three branches: an error
 * screen, an empty state with a join link, or a search button over the ticket list. All navigation
 * is done by callbacks that the fragment supplies.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GomoMarkdownText
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import app.promo.RaffleData
import app.promo.PromoContent

@AndroidEntryPoint
class MyRaffleTicketsFragment : HiltFragment() {
    /**
     * Both view models are activity-scoped, so configs that another screen of the activity has
     * already loaded are reused here.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    /**
     * Scoped to the my_raffle_tickets_nav_graph back stack entry. Fragments in that graph share one instance, and
     * it is cleared when the graph is popped.
     */
    private val myRaffleTicketsViewModel: MyRaffleTicketsViewModel by hiltNavGraphViewModels(R.id.my_raffle_tickets_nav_graph)

    /**
     * Runs each time the fragment's view is created, so the ticket fetch below starts again on
     * every view creation, not once per fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The safe call makes a null configs value count as empty too, so configs are loaded when
        // they were never fetched or came back with no entries.
        if (strapiViewModel.configs.value?.configsMap.isNullOrEmpty())
            strapiViewModel.loadConfigs()

        // Reads one snapshot of the StateFlow. If no raffle config is present yet, null start and
        // end times are passed on as they are.
        val configUiState = configViewModel.raffleConfigUiState.value
        myRaffleTicketsViewModel.getMyTicketsData(configUiState.raffleConfig?.startTime, configUiState.raffleConfig?.endTime)

        // With no context attached, no view is built and null is returned.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Voucher and banner clicks both pop back to moCredsFragment and keep it on
                        // the stack.
                        MyRaffleTicketsScreen(
                            strapiViewModel,
                            myRaffleTicketsViewModel,
                            configViewModel,
                            onBackClickListener = {
                                findNavController().popBackStack()
                            },
                            onSearchClickListener = {
                                findNavController().navigateSafelyToDirections(MyRaffleTicketsFragmentDirections.actionMyRaffleTicketsFragmentToSearchTicketsFragment())
                            },
                            onBackMoCredsClickListener = {
                                findNavController().popBackStack(R.id.moCredsFragment, false)
                            },
                            onJoinRaffleClickListener = {
                                findNavController().popBackStack(R.id.moCredsFragment, false)
                            }
                        )
                    }
                }
            }
        }
    }
}


/**
 * Stateless. It draws only what it is given and reports taps through the callbacks. At most one of
 * three branches is shown: an error when error is set, the empty state when isEmpty is exactly
 * true, or otherwise the ticket list when myTickets is non-null.
 */
@Composable
fun MyRaffleTicketsContent(
    modifier: Modifier = Modifier,
    myTicketsUiState: MyTicketsUiState?,
    raffleData: RaffleData? = null,
    onSearchClickListener: () -> Unit = {},
    onJoinRaffleClickListener: () -> Unit = {},
    onTryAgainClickListener: () -> Unit = {}
) {
    val spacer20 = 20.dp
    Column(
        modifier = modifier
            .padding(horizontal = spacer20)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // A null state or a null isEmpty shows "-". Otherwise the list size is used, with 0 for a
        // null list. For example, isEmpty=false with 3 tickets gives "You have 3 raffle
        // ticket(s)", and isEmpty=true with a null list gives 0.
        Text(
            text = "You have ${if (myTicketsUiState?.isEmpty == null) "-"
                else myTicketsUiState?.myTickets?.size ?: 0} raffle ticket(s)",
            style = typography.h4
        )
        Spacer(modifier = Modifier.height(spacer20))
        // The rounded description box and its trailing spacer appear only when the description is
        // non-null and non-empty.
        raffleData?.ticketsDescription?.let { ticketsDescription ->
            if (ticketsDescription.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(color = purpleDeep)
                        .padding(spacer20)
                ) {
                    GomoMarkdownText(
                        markdown = ticketsDescription.toString(),
                        fontResource = R.font.proxima_nova_regular,
                        style = typography.body2
                    )
                }
                Spacer(modifier = Modifier.height(spacer20))
            }
        }
        // Any non-null error wins. Because let returns Unit here, the elvis branch is skipped, so
        // an error subtype not listed below shows neither an error screen nor the empty state or
        // list.
        myTicketsUiState?.error?.let {
            when (it) {
                is GeneralError.NoInternet -> {
                    NetworkErrorScreen(
                        modifier = Modifier.weight(1f),
                        tryAgainClick = onTryAgainClickListener
                    )
                }
                is GeneralError.Timeout -> {
                    TimeoutScreen(
                        modifier = Modifier.weight(1f),
                        tryAgainClick = onTryAgainClickListener
                    )
                }
                is GeneralError.General -> {
                    GeneralErrorScreen(
                        modifier = Modifier.weight(1f),
                        tryAgainClick = onTryAgainClickListener
                    )
                }
                else -> {}
            }
        } ?: if (myTicketsUiState?.isEmpty == true) {
            // Ticket is empty.
            Spacer(modifier = Modifier.height(50.dp))
            // Empty-state picture, centred within the padded column.
            GoMoPngImage(
                res = R.drawable.ic_win_joinnow,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Builds "No raffle tickets available. " followed by a styled, underlined "Join the
            // raffle now". Only the second part carries the "URL" annotation.
            val clickableText = buildAnnotatedString {
                append("No raffle tickets available. ")
                val text = "Join the raffle now"
                val loginText = "Raffle"

                // The annotation item "Raffle" is the value that onClick compares against below,
                // so the two strings must stay identical for the link to work.
                pushStringAnnotation(tag = "URL", annotation = loginText)
                withStyle(
                    style = SpanStyle(
                        color = auxiliarySeafoam800,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(text)
                }
                // Closes the annotation opened above, so its range covers only the styled link
                // text.
                pop()
            }

            // onClick receives the tapped character offset. Querying annotations with
            // start=end=offset returns only those that cover that character, so taps on the
            // leading sentence find nothing and do nothing.
            ClickableText(
                text = clickableText,
                modifier = Modifier
                    .padding(horizontal = spacer20)
                    .align(Alignment.CenterHorizontally),
                style = typography.body1.copy(
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                ),
                onClick = { offset ->
                    clickableText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { stringAnnotation ->
                            if (stringAnnotation.item == "Raffle") {
                                // The fragment wires this callback to pop back to moCredsFragment.
                                onJoinRaffleClickListener.invoke()
                            }
                        }
                }
            )
        } else myTicketsUiState?.myTickets?.let {
            // Reached when isEmpty is false or null and there is no error. The search button is
            // shown only together with a non-null ticket list, even one that is empty.
            SearchBarBtn(onClickListener = onSearchClickListener)

            Spacer(modifier = Modifier.height(20.dp))

            // My Tickets Items
            it.forEach { myTicket ->
                // List Item
                TicketItem(ticket = myTicket)
            }
        }
        // Bottom padding, added after every branch.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Collects the observed state, owns the pull-to-refresh flag, and passes the derived values to
 * MyRaffleTicketsContent. Retry from any error screen uses the same onRefresh as a pull, so it
 * also shows the refresh indicator.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyRaffleTicketsScreen(
    strapiViewModel: StrapiViewModel,
    myRaffleTicketsViewModel: MyRaffleTicketsViewModel,
    configViewModel: ConfigViewModel,
    onBackClickListener: () -> Unit = {},
    onSearchClickListener: () -> Unit = {},
    onBackMoCredsClickListener: () -> Unit = {},
    onJoinRaffleClickListener: () -> Unit = {}
) {
    // The LiveData sources use observeAsState and the StateFlow uses collectAsState; a new value
    // from any of them recomposes this function.
    val configsData = strapiViewModel.configs.observeAsState()
    val myTickets = myRaffleTicketsViewModel.myTicketsUiState.observeAsState()
    val raffleConfigState = configViewModel.raffleConfigUiState.collectAsState()
    val raffleConfig = raffleConfigState.value.raffleConfig
    // Taken from the raffle config at the time of composition, so a refresh uses the window
    // current at its last recomposition.
    val raffleStartTime = raffleConfig?.startTime
    val raffleEndTime = raffleConfig?.endTime
    // Configs without "dac_raffle" content leave raffleData null, which hides the description box.
    val raffleData = StrapiViewModel.getConfig<PromoContent.RaffleDataContent>("dac_raffle", configsData.value)?.raffleData

    val coroutineScope = rememberCoroutineScope()
    // Kept across recompositions. It is set to true by onRefresh and cleared by the check below.
    var refreshing by remember { mutableStateOf(false) }
    // Sets the flag first so the indicator appears, then asks for a config reload and a ticket
    // reload for the same start and end times the fragment used.
    val onRefresh: () -> Unit = {
        coroutineScope.launch {
            refreshing = true
            strapiViewModel.loadConfigs()
            myRaffleTicketsViewModel.getMyTicketsData(raffleStartTime, raffleEndTime)
        }
    }
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
    // The refresh is over once the tickets have finished loading.
    if (refreshing && myTickets.value?.loading == false) {
        refreshing = false
    }

    Surface {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            GoMoToolbar(
                title = stringResource(R.string.my_globe_raffle_text),
                onLeftIconClickListener = onBackClickListener
            )
            // pullRefresh on this Box turns drag gestures from the scrollable content into refresh
            // progress and the onRefresh call.
            Box(
                Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                MyRaffleTicketsContent(
                    modifier = Modifier
                        .fillMaxSize(),
                    myTicketsUiState = myTickets.value,
                    raffleData = raffleData,
                    onSearchClickListener = onSearchClickListener,
                    onJoinRaffleClickListener = onJoinRaffleClickListener,
                    onTryAgainClickListener = onRefresh
                )

                // Declared after the content, so it is drawn on top of it at the top centre.
                PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
}
