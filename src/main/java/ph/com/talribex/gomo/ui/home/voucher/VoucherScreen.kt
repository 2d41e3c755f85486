/*
 * Renders a voucher list screen with a toolbar, a search button, category tabs and a
 * pull-to-refresh area that shows a loading, empty, error or voucher-list state taken from the
 * view model's filter UI state. VoucherScreen owns the modal filter sheet and a flag that records
 * when the tabs were first laid out, and passes these down through VoucherWindowContent to
 * VoucherDataContent. Filter choices made in the sheet are applied or discarded through the view
 * model when the sheet closes. Showing and hiding the sheet runs in coroutines launched on the
 * screen's remembered scope.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoCategoryTabs
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Wires the view model's state and callbacks into the layout. The filter sheet wraps the whole
 * window, and the tab flag plus the BringIntoViewRequester link tab layout to scrolling the
 * selected tab into view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VoucherScreen(
    voucherViewModel: VoucherViewModel,
    onGoSearchScreen: () -> Unit,
    onBackClick: () -> Unit,
    onVoucherItemClick: (orderNumber: String) -> Unit,
    onRedeemBtnClick: () -> Unit,
    onRefreshOrderVouchers: () -> Unit
) {
    // This scope lives as long as the composition, so sheet animations launched from click
    // handlers are cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // Every emission of filterUiState recomposes the screen and is passed to both the sheet
    // content and the data area.
    val filterUiState by voucherViewModel.filterUiState.collectAsState()
    // The same requester goes to the tab row, so the effect below can scroll the selected tab into
    // view.
    val requester = remember { BringIntoViewRequester() }

    // skipHalfExpanded makes show() go straight to expanded. Any change toward Hidden, including a
    // swipe or a tap outside, calls cancelSelectFilter, so a dismissed sheet drops the pending
    // choice. The lambda always returns true, so no change is ever vetoed.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = { bottomSheetValue ->
                if (bottomSheetValue == ModalBottomSheetValue.Hidden) {
                    voucherViewModel.cancelSelectFilter()
                }
                true
            })

    // Starts false and is set true by the tabs' first layout callback. It is remembered, so it
    // stays true while this composition lives.
    var isTabDrawn by remember { mutableStateOf(false) }

    // Wait until the category tabs are laid out before scrolling the selected one into view
    LaunchedEffect(key1 = voucherViewModel.currentSelectedCategoryTabIndex) {
        // isTabDrawn is state, so each loop pass reads its current value and polls every 10 ms
        // until layout has happened. When the index changes, the effect restarts and cancels any
        // loop still waiting. Once the flag is true, the loop is skipped and the scroll runs at
        // once.
        while (!isTabDrawn) {
            delay(10)
        }

        requester.bringIntoView()
    }

    GomoSurface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The sheet is hidden at start and is opened only through onOptionClick on the tabs.
        ModalBottomSheetLayout(
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            sheetContent = {
                ComposeSheetContent(
                    voucherViewModel,
                    filterUiState,
                    onApplyFilter = {
                        closeBottomSheetAndApplyFilter(voucherViewModel, coroutineScope, modalBottomSheetState)
                    },
                    onCancel = {
                        closeBottomSheetAndCancelSelectedFilter(voucherViewModel, coroutineScope, modalBottomSheetState)
                    },
                )
            },
        ) {
            // Holds no state of its own. The flag, the requester and the selected index all come
            // from above.
            VoucherWindowContent(
                isTabDrawn = isTabDrawn,
                filterUiState = filterUiState,
                requester = requester,
                categoryTabs = voucherViewModel.categoryTabs,
                selectedTabIndex = voucherViewModel.currentSelectedCategoryTabIndex,
                onBackClick = onBackClick,
                onGoSearchScreen = onGoSearchScreen,
                onToggleCategory = {
                    voucherViewModel.onToggleCategoryTab(it)
                },
                onOptionClick = {
                    showBottomSheet(coroutineScope, modalBottomSheetState)
                },
                onVoucherItemClick = onVoucherItemClick,
                onRedeemBtnClick = onRedeemBtnClick,
                onRefreshOrderVouchers = onRefreshOrderVouchers,
                onTabDrawnFinish = {
                    isTabDrawn = true
                }
            )
        }

    }

}

/**
 * Stacks the toolbar, the search button and the data area in a column. Every callback is passed
 * through unchanged.
 */
@Composable
internal fun VoucherWindowContent(
    isTabDrawn: Boolean,
    filterUiState: FilterVoucherUiState,
    requester: BringIntoViewRequester,
    categoryTabs: List<String>,
    selectedTabIndex: Int,
    onBackClick: () -> Unit,
    onGoSearchScreen: () -> Unit,
    onToggleCategory: (idx: Int) -> Unit,
    onOptionClick: () -> Unit,
    onVoucherItemClick: (String) -> Unit,
    onRedeemBtnClick: () -> Unit,
    onRefreshOrderVouchers: () -> Unit,
    onTabDrawnFinish: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The title is a literal here, while the search hint comes from a string resource.
        GoMoToolbar(
            title = "My Vouchers",
            modifier = Modifier.fillMaxWidth(),
            onLeftIconClickListener = onBackClick
        )

        Spacer(
            modifier = Modifier
                .height(30.dp)
        )

        SearchBarBtn(
            hintText = stringResource(
                id = R.string.my_vouchers_search_hint
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            onClickListener = {
                onGoSearchScreen()
            }
        )

        Spacer(
            modifier = Modifier
                .height(30.dp)
        )

        // weight(1f) gives the data area whatever height is left after the toolbar, the search bar
        // and both 30 dp spacers.
        VoucherDataContent(
            isTabDrawn = isTabDrawn,
            categoryTabs = categoryTabs,
            filterVoucherUiState = filterUiState,
            bringIntoSelectedViewRequester = requester,
            onToggleCategory = onToggleCategory,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            selectedTabIndex = selectedTabIndex,
            onOptionClick = onOptionClick,
            onVoucherItemClick = {
                onVoucherItemClick(it)
            },
            onRedeemBtnClick = onRedeemBtnClick,
            onRefreshOrderVouchers = onRefreshOrderVouchers,
            onTabDrawnFinish = onTabDrawnFinish
        )
    }
}

/**
 * Chooses what the area under the tabs shows from filterVoucherUiState and keeps its own
 * refreshing flag for the pull gesture. With that flag set, the full-screen loader is not shown,
 * so the pull indicator shows progress instead.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun VoucherDataContent(
    isTabDrawn: Boolean,
    categoryTabs: List<String>,
    filterVoucherUiState: FilterVoucherUiState,
    bringIntoSelectedViewRequester: BringIntoViewRequester?,
    modifier: Modifier = Modifier,
    selectedTabIndex: Int = 0,
    onToggleCategory: (idx: Int) -> Unit = {},
    onOptionClick: () -> Unit = {},
    onVoucherItemClick: (packageNumber: String) -> Unit = {},
    onRedeemBtnClick: () -> Unit,
    onRefreshOrderVouchers: () -> Unit = {},
    onTabDrawnFinish: () -> Unit,
) {

    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        // onGloballyPositioned fires after each placement. The guard reports only while the flag
        // is still false, though it may report more than once before the parent recomposes with
        // true. Setting true again does no harm.
        GomoCategoryTabs(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .onGloballyPositioned {
                    if (!isTabDrawn) {
                        onTabDrawnFinish()
                    }
                },
            selectedTabIndex = selectedTabIndex,
            categoryTabs = categoryTabs,
            onToggleCategory = onToggleCategory,
            bringIntoSelectedViewRequester = bringIntoSelectedViewRequester,
            onClickListener = onOptionClick
        )

        // A 10 dp strip in the theme background colour separates the tabs from the list.
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
                .fillMaxWidth()
                .background(
                    GomoTheme.colors.uiBackground
                )
        )

        // refresh() is the pull-to-refresh callback. It marks the local spinner as active, then
        // asks the caller to reload.
        val scope = rememberCoroutineScope()
        var refreshing by remember { mutableStateOf(false) }
        fun refresh() = scope.launch {
            refreshing = true
            onRefreshOrderVouchers()
        }

        // The state reads refreshing on each recomposition, so the indicator follows the local
        // flag.
        val pullRefreshState = rememberPullRefreshState(refreshing, ::refresh)

        // A zIndex of -1 draws this box beneath its siblings in the column.
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .zIndex(-1f),
            contentAlignment = Alignment.TopStart
        ) {

            // This clears the spinner during composition once loading is false. For example, after
            // a pull, refreshing becomes true and loading becomes true, and the current content
            // stays visible. When loading turns false, the next pass resets refreshing. If the
            // reload never sets loading, the flag is cleared on the next recomposition.
            if (!filterVoucherUiState.loading && refreshing) refreshing = false

            // The full-screen loader appears only for loads that did not come from a pull.
            if (filterVoucherUiState.loading && !refreshing) {
                LoadingScreen()
            } else if (filterVoucherUiState.error == null) {
                // The empty screen is shown if the state is flagged empty or the filtered list has
                // no items, even when unfiltered vouchers exist.
                if (filterVoucherUiState.isEmpty || filterVoucherUiState.vouchersViaFilter.isEmpty()) {
                    EmptyScreen(emptyDataText = "vouchers")
                } else {
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 20.dp)
                    ) {
                        val (vouchersColumnRef, redeemBtnRef) = createRefs()

                        // The list stretches from 20 dp below the top down to the button's top
                        // edge (fillToConstraints). The 40 dp bottom content padding keeps the
                        // last item clear of the button.
                        LazyColumn(
                            modifier = Modifier
                                .constrainAs(
                                    ref = vouchersColumnRef,
                                    constrainBlock = {
                                        start.linkTo(parent.start)
                                        top.linkTo(parent.top, 20.dp)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(redeemBtnRef.top)
                                        verticalBias = 0.9f
                                        width = Dimension.matchParent
                                        height = Dimension.fillToConstraints
                                    }
                                ),
                            contentPadding = PaddingValues(bottom = 40.dp),
                            verticalArrangement = Arrangement.spacedBy(20.dp),
                        ) {
                            // VoucherListContent returns a function, which is invoked here with
                            // this LazyColumn's scope to add the items.
                            VoucherListContent(filterVoucherUiState) { productBundleNumber ->
                                onVoucherItemClick(productBundleNumber)
                            }.invoke(this)
                        }

                        // The button is pinned to the bottom of the constraint layout, so it stays
                        // fixed while the list scrolls above it.
                        GradientButton(text = "Redeem a GOMO voucher",
                            height = GomoButtonHeight.MEDIUM,
                            onClick = onRedeemBtnClick,
                            modifier = Modifier
                                .constrainAs(
                                    ref = redeemBtnRef,
                                    constrainBlock = {
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(parent.bottom)
                                        verticalBias = 1f
                                        width = Dimension.matchParent
                                    }
                                )
                        )
                    }
                }
            } else {
                // NoInternet, General and Timeout each get their own screen, and any other error
                // falls back to the general screen. Every retry calls onRefreshOrderVouchers
                // directly and does not set refreshing.
                when (filterVoucherUiState.error) {
                    is GeneralError.NoInternet -> NetworkErrorScreen(tryAgainClick = onRefreshOrderVouchers)
                    is GeneralError.General -> GeneralErrorScreen(tryAgainClick = onRefreshOrderVouchers)
                    is GeneralError.Timeout -> TimeoutScreen(tryAgainClick = onRefreshOrderVouchers)
                    else -> GeneralErrorScreen(tryAgainClick = onRefreshOrderVouchers)
                }
            }

            // It is placed last in the box, so it draws over whichever state is shown, and it is
            // shifted up 5 dp.
            GoMoPullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-5).dp)
            )

        }
    }
}

/**
 * Skips show() when the sheet is already visible, so a second tap does not start the animation
 * again.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun showBottomSheet(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    scope.launch {
        if (!modalBottomSheetState.isVisible) {
            modalBottomSheetState.show()
        }
    }
}

/**
 * Hides the sheet only if it is visible. The work is launched, so the caller returns before the
 * animation ends.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun closeBottomSheet(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    scope.launch {
        if (modalBottomSheetState.isVisible) {
            modalBottomSheetState.hide()
        }
    }
}

/**
 * The hide is only launched here, so cancelSelectFilter runs without waiting for the sheet to
 * finish closing.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheetAndCancelSelectedFilter(
    voucherViewModel: VoucherViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    closeBottomSheet(scope, modalBottomSheetState)
    voucherViewModel.cancelSelectFilter()
}

/**
 * The filter is applied right after the hide is launched, so the list can update while the sheet
 * is still animating out.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun closeBottomSheetAndApplyFilter(
    voucherViewModel: VoucherViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    closeBottomSheet(scope, modalBottomSheetState)
    voucherViewModel.applySelectedFilter()
}
