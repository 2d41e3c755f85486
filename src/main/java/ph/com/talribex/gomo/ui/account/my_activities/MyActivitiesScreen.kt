/*
 * Shows a filterable transaction history: the list, the loading state and any error all come from
 * MyActivitiesViewModel.activityResult, and every payout history value from MyReferralViewModel is
 * passed into that view model through updateReferralData. A column stacks a toolbar, a filter
 * selector, a collapsible date row and a pull-to-refresh area that shows loading, error, empty or
 * list content. Both the retry buttons and pull-to-refresh go through
 * MyActivitiesScreenHelpers.tryAgain, which picks which view model to reload from the filter's
 * text. A local isRefreshing flag is set by refresh and cleared once the result reports it is no
 * longer loading. The file-level opt-in is needed because the material pullRefresh API is
 * experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ph.com.talribex.gomo.ui.account.my_activities

import app.datetime.DateFormatter
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.datetime.DateFormatPattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.ClickToShowBottomText
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun MyActivitiesScreen(
    viewModel: MyActivitiesViewModel = viewModel(),
    myReferralViewModel: MyReferralViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    requestToShowFilter: () -> Unit = {},
    requestToShowStartDate: () -> Unit = {},
    requestToShowEndDate: () -> Unit = {},
    onItemClickListener: (ActivityItem) -> Unit = {}
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        val resultState = viewModel.activityResult.observeAsState()
        // Every payout history value is forwarded into MyActivitiesViewModel, so referral results
        // reach this screen through the same activityResult the list reads.
        myReferralViewModel.payoutHistoryState.observe(LocalLifecycleOwner.current) {
            viewModel.updateReferralData(it)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GoMoToolbar(
                title = "Transaction History",
                onLeftIconClickListener = onBackClickListener
            )

            val filter = viewModel.filter.observeAsState()

            // The label is left blank, and the text falls back to "Promo Purchase" while the
            // filter LiveData holds no value.
            ClickToShowBottomText(
                modifier = Modifier.padding(horizontal = 20.dp),
                label = "",
                text = filter.value?.text ?: "Promo Purchase",
                onClickListener = requestToShowFilter
            )

            // The expanded flag lives only in this composable and starts collapsed, so the date
            // row is hidden until the arrow is tapped.
            val expandState = remember { mutableStateOf(false) }

            AnimatedVisibility(
                visible = expandState.value,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .background(mainPurple800)
            ) {
                // MyActivitiesDateRow returns a function, which is then called with the
                // AnimatedVisibility scope as its argument.
                MyActivitiesDateRow(viewModel, requestToShowStartDate, requestToShowEndDate)(this)
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(mainPurple800),
                contentAlignment = Alignment.Center,
            ) {
                // The arrow points up while the date row is shown and down while it is hidden.
                val resId =
                    if (expandState.value) { R.drawable.icon_ic_arrow_drop_up } else { R.drawable.icon_ic_arrow_drop_down }
                Image(
                    modifier = Modifier
                        .clickable { expandState.value = !expandState.value }
                        .size(40.dp),
                    painter = painterResource(id = resId),
                    contentDescription = "",
                    contentScale = ContentScale.Inside,
                )
            }

            val isRefreshing = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()

            // These local functions capture both view models and the filter state, so the error
            // screens and the pull-refresh callback share one reload path.
            fun tryAgain() = MyActivitiesScreenHelpers.tryAgain(viewModel, myReferralViewModel, filter)

            fun refresh() { refresh(scope, isRefreshing, viewModel, myReferralViewModel, filter) }

            val pullRefreshState = rememberPullRefreshState(isRefreshing.value, ::refresh)
            // Clearing the flag only when loading is exactly false matters: a null result, with no
            // value posted yet, leaves the flag as it is. For example, loading true then false
            // ends the refresh, and the indicator hides on the next composition.
            if (resultState.value?.loading == false && isRefreshing.value) {
                isRefreshing.value = false
            }

            // The negative zIndex draws this area beneath its Column siblings wherever they
            // overlap.
            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .fillMaxSize()
                    .zIndex(-1F),
                contentAlignment = Alignment.TopStart
            ) {
                // The full-screen loader appears only for loads not started by a pull, so during a
                // pull the current content stays visible under the indicator. Errors are checked
                // before data, so an error hides any data that came with it.
                if (resultState.value?.loading == true && !isRefreshing.value) {
                    LoadingScreen()
                } else if (resultState.value?.error != null) {
                    // NoInternet and Timeout get their own screens, and any other error falls to
                    // the general screen. All three retry through tryAgain.
                    when (resultState.value?.error) {
                        is GeneralError.NoInternet -> {
                            NetworkErrorScreen { tryAgain() }
                        }
                        is GeneralError.Timeout -> {
                            TimeoutScreen { tryAgain() }
                        }
                        else -> {
                            GeneralErrorScreen { tryAgain() }
                        }
                    }
                } else {
                    // This branch is also reached before the first result is posted, because a
                    // null value is neither loading nor an error, so the empty screen shows in
                    // that case.
                    if (resultState.value?.empty == true || resultState.value?.data.isNullOrEmpty()) {
                        EmptyScreen()
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                        ) {
                            items(resultState.value?.data ?: listOf()) { item ->
                                ActivityItemView(
                                    item = item,
                                    onItemClickListener = onItemClickListener
                                )
                            }
                        }
                    }
                }

                // The indicator is placed last in the Box so it draws over the list, centered at
                // the top and nudged up by 5 dp.
                GoMoPullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-5).dp)
                )
            }
        }
    }
}

internal object MyActivitiesScreenHelpers {
    // Reloads the data source that matches the selected filter
    fun tryAgain(viewModel: MyActivitiesViewModel, myReferralViewModel: MyReferralViewModel, filter: State<MyActivitiesFilter?>) {
        // The filter is matched by its text, not by enum identity. A null filter matches none of
        // the branches and falls to else, so nothing reloads until a filter value is posted.
        when (filter.value?.text) {
            MyActivitiesFilter.PROMO_PURCHASE.text,
            MyActivitiesFilter.MO_CREDS.text,
            MyActivitiesFilter.SIM_OFFERS.text -> viewModel.requestOrders()
            // Referral and reward data reload through the referral view model. The result comes
            // back through the payout observer above, not directly into activityResult.
            MyActivitiesFilter.REFERRALS.text,
            MyActivitiesFilter.REWARD.text -> myReferralViewModel.getPayoutHistoryPublic()
            else -> {}
        }
    }
}

// isRefreshing is set before the reload starts. This keeps the loading check
// from swapping in LoadingScreen, and lets the indicator show at once.
internal fun refresh(
    scope: CoroutineScope,
    isRefreshing: MutableState<Boolean>,
    viewModel: MyActivitiesViewModel,
    myReferralViewModel: MyReferralViewModel,
    filter: State<MyActivitiesFilter?>
) = scope.launch {
    isRefreshing.value = true
    MyActivitiesScreenHelpers.tryAgain(viewModel, myReferralViewModel, filter)
}

@Composable
internal fun ActivityItemView(
    item: ActivityItem,
    onItemClickListener: (ActivityItem) -> Unit
) {
    // The whole rounded card is the click target and passes its own item to the listener.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClickListener(item) },
        shape = RoundedCornerShape(10.dp),
        color = purpleDeep
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null or empty price, the price text, the dot and both spacers are
                // skipped, so the title starts at the left edge of the row.
                if (item.price.isNullOrEmpty()) {
                    // no content
                } else {
                    Text(
                        text = item.price.toString(),
                        style = typography.button
                    )
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.red_circle_point_five),
                        contentDescription = null
                    )
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                }
                Text(
                    text = item.title,
                    style = typography.button
                )
            }

            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            // item.time is multiplied by 1000 before formatting, so the stored value is treated as
            // a count in units 1000 times larger than what the formatter takes.
            Text(
                text = DateFormatter.format(
                    item.time * 1000,
                    DateFormatPattern.ShortDateTimePattern.INSTANCE,
                    null
                ),
                style = typography.body2
            )
        }
    }
}

@Preview
@Composable
private fun PreviewMyActivitiesScreen() {
    // Previews are wrapped in GomoTheme so theme colors and typography resolve. The screen preview
    // builds its view models through the default viewModel() arguments.
    GomoTheme {
        MyActivitiesScreen()
    }
}

@Preview
@Composable
private fun PreviewActivityItemView() {
    GomoTheme {
        // The sample has a non-empty price, so the preview shows the price, the dot and the title
        // together.
        ActivityItemView(
            item = ActivityItem(
                title = "Regular Plan - P86",
                price = "-100.00",
                time = 1603736468
            ),
            onItemClickListener = {}
        )
    }
}
