/*
 * Lays out the inbox screen in a ConstraintLayout scope: a toolbar on top and, beneath it, a
 * pull-to-refresh box. The box's content is picked from the message-list result, then overlaid by
 * the delete outcome and the refresh indicator. invoke runs on each recomposition. It reads the
 * given State holders, writes back to the MutableState flags and the view model, and finally
 * reports whether the scope's helpers changed.
 */
package ph.com.talribex.gomo.ui.inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import errors.handleError

import app.feedback.ToastManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen

private class InboxConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onBackClickListener: () -> Unit,
    private val onSortClickListener: () -> Unit,
    private val pullRefreshState: PullRefreshState,
    private val indexMessageResult: State<IndexMessageResult?>,
    private val refreshing: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: InboxViewModel,
    private val itemScrollLeft: MutableState<Boolean>,
    private val onItemClickListener: (Message) -> Unit,
    private val scrollTop: State<Boolean?>,
    private val deleteMessageResult: State<DeleteMessageResult?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Captured before reset so it can be compared with the hash this run's content produces.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // Assign reference "toolbar" to the GoMoToolbar.
            // Assign reference "pullRefreshBox" to the pull-to-refresh box.
            val (toolbar, pullRefreshBox) = createRefs()
            // Kept outside the list so the scroll-to-top branch below drives the same state the
            // LazyColumn uses.
            val lazyListState = rememberLazyListState()

            // True only when a result exists and its messages list is non-null and non-empty;
            // otherwise the toolbar gets a null icon and shows no sort action.
            val showSort = with(indexMessageResult.value) {
                this != null && !messages.isNullOrEmpty()
            }

            GoMoToolbar(
                modifier = Modifier.constrainAs(toolbar, InboxToolbarConstraint),
                title = "Inbox",
                onBackClickListener = onBackClickListener,
                iconSortResId = if (showSort) R.drawable.ic_sort else null,
                onSortClickListener = onSortClickListener
            )

            // True only when a result exists and is no longer loading; at that point a
            // pull-to-refresh still marked as refreshing is turned off.
            val loading = with(indexMessageResult.value) {
                this != null && !loading
            }

            if (loading && refreshing.value) {
                refreshing.value = false
            }

            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .fillMaxSize()
                    .constrainAs(pullRefreshBox, remember(toolbar) { RefreshIndicatorConstraint(toolbar) })
                    .zIndex(-1f)
            ) {
                // Branches are tried in order: loading, error, empty, then a non-empty list. The
                // full-screen loader is skipped during a pull-to-refresh, where the indicator
                // shows progress instead. A null result, or one with null messages and no flags
                // set, renders nothing here.
                if (indexMessageResult.value?.loading == true && refreshing.value.not()) {
                    LoadingScreen()
                } else if (indexMessageResult.value?.error != null) {
                    // NoInternet and Timeout get their own screens, and any other error falls back
                    // to the general screen; each screen gets a retry action bound to the view
                    // model.
                    when (indexMessageResult.value?.error) {
                        is GeneralError.NoInternet -> {
                            NetworkErrorScreen(onRetryButtonClickListener = NetworkRetryAction(viewModel))
                        }
                        is GeneralError.Timeout -> {
                            TimeoutScreen(onRetryButtonClickListener = TimeoutRetryAction(viewModel))
                        }
                        else -> {
                            GeneralErrorScreen(onRetryButtonClickListener = GeneralRetryAction(viewModel))
                        }
                    }
                } else if (indexMessageResult.value?.empty == true) {
                    EmptyScreen(subject = "notification messages")
                } else if (indexMessageResult.value?.messages?.isEmpty() == true) {
                    EmptyScreen(subject = "notification messages")
                } else if (indexMessageResult.value?.messages?.isNotEmpty() == true) {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = lazyListState,
                        content = InboxItemsContent(
                            indexMessageResult = indexMessageResult,
                            itemScrollLeft = itemScrollLeft,
                            viewModel = viewModel,
                            onItemClickListener = onItemClickListener
                        )
                    )

                    // When the view model requests a scroll to the top, the jump runs in a
                    // coroutine and the request is cleared at once through resetScrollTop.
                    if (scrollTop.value == true) {
                        coroutineScope.launch {
                            lazyListState.scrollToItem(0)
                        }
                        viewModel.resetScrollTop()
                    }
                }

                // Delete outcomes come after the list, so the loader for a pending delete is drawn
                // over it. Error and success each act, then ask the view model to reset the delete
                // result.
                if (deleteMessageResult.value?.loading == true) {
                    LoadingScreen()
                } else if (deleteMessageResult.value?.error != null) {
                    deleteMessageResult.value?.error?.handleError()
                    viewModel.resetDeleteMessageResult()
                } else if (deleteMessageResult.value?.success == true) {
                    itemScrollLeft.value = true
                    ToastManager.showToastText("Message deleted.")
                    viewModel.resetDeleteMessageResult()
                }

                // Declared last in the Box so it is drawn above the list and delete overlays,
                // centred at the top and nudged 5dp upward.
                GoMoPullRefreshIndicator(
                    refreshing = refreshing.value,
                    pullRefreshState = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-5).dp)
                )
            }
        }
        // A changed helper hash is reported to the owner through onHelpersChanged.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
