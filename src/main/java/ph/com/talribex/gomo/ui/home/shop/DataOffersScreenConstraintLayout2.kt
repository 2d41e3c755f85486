/*
 * Draws the data offers shop screen inside a ConstraintLayout scope supplied by the caller: a main
 * column with toolbar, search bar, category tabs and a pull-to-refresh offer area, plus a footer
 * pinned to the bottom with a link to the shop. All state, view models and callbacks come in
 * through the constructor, and invoke reads them on each recomposition. The shop maintenance flag
 * decides both what the main column shows and whether the footer exists at all. The offer feed
 * state chooses between loading, empty, error and grid views. Pull-to-refresh and every retry
 * button go through forceRequestUserOffers, and a tap on a non-roaming offer stores it in
 * clickedDataOffer before showing the bottom sheet.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoCategoryTabs
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.MaintenanceScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import app.checkout.OfferCart
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.shop.FilterOfferUiState
import ph.com.talribex.gomo.ui.shop.OfferFeedUiState
import ph.com.talribex.gomo.ui.shop.OfferGrid
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isRoaming
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Holds every input the screen needs as constructor state, so invoke takes no arguments and must
 * run inside the content of the ConstraintLayout that owns scope. isTabDrawn and clickedDataOffer
 * are mutable holders that this class writes and the caller can read. dataOffers is a plain list
 * fixed at construction, while the feed and filter states are observed through State.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
internal class DataOffersScreenConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onBackClick: () -> Unit,
    private val shopViewModel: ShopViewModel,
    private val isTabDrawn: MutableState<Boolean>,
    private val bringIntoSelectedViewRequester: BringIntoViewRequester,
    private val configState: State<ConfigurationUiState>,
    private val coroutineScope: CoroutineScope,
    private val offerFeedUiState: State<OfferFeedUiState>,
    private val onSearchClick: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val dataOfferUiState: State<FilterOfferUiState>,
    private val offersViewModel: GetOffersViewModel,
    private val dataOffers: List<OfferCart>,
    private val onRoamingOfferItemClick: (String) -> Unit,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val goShopListener: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Clears references and constraints left by an earlier run of this content, so that
        // createRefs below starts fresh on every recomposition.
        scope.reset()
        scope.apply {
            // refFooter is created even in maintenance mode. Then nothing is constrained to it,
            // because the main column links to parent.bottom instead.
            val (refMain, refFooter) = createRefs()
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .constrainAs(refMain) {
                            // The main column is pinned to the parent's top edge. Its height comes
                            // from the bottom link below.
                            top.linkTo(parent.top)
                            // The main column ends at the footer's top (or at the parent's bottom
                            // in maintenance, when there is no footer), and fillToConstraints
                            // gives it only the height left above the footer.
                            bottom.linkTo(
                                if (configState.value.maintenance.isShopInMaintenance) parent.bottom else refFooter.top,
                            )
                            height = Dimension.fillToConstraints
                        }.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                GoMoToolbar(
                    title = "Data Offers",
                    onLeftIconClickListener = onBackClick,
                )
                // In maintenance mode the toolbar stays and everything else is replaced. The
                // footer is also skipped further down, which keeps the two maintenance checks
                // consistent.
                if (configState.value.maintenance.isShopInMaintenance) {
                    MaintenanceScreen()
                } else {
                    Spacer(Modifier.height(30.dp))
                    SearchBarBtn(
                        hintText = stringResource(R.string.hint_search_packages_including_offers),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        onClickListener = {
                            if (!offerFeedUiState.value.loading) {
                                // Search clicks are ignored while the feed is loading. After a
                                // click the offer bottom sheet is hidden, so a sheet left open
                                // does not cover the search flow.
                                onSearchClick()
                                coroutineScope.launch { modalBottomSheetState.hide() }
                            }
                        },
                    )
                    Spacer(Modifier.height(20.dp))
                    // The selected tab index lives in the shop view model, while the tab list
                    // comes from the filter state, so both must agree on index ranges.
                    val currentSelectedCategoryTabIndex = shopViewModel.currentSelectedCategoryTabIndex
                    val dataOffersCategories = dataOfferUiState.value.dataOffersCategories
                    GomoCategoryTabs(
                        selectedTabIndex = currentSelectedCategoryTabIndex,
                        categoryTabs = dataOffersCategories,
                        modifier =
                            Modifier
                                .padding(horizontal = 20.dp)
                                .onGloballyPositioned {
                                    // Runs on every placement of the tabs, not only the first one.
                                    // After the first layout it just writes the same true value
                                    // again.
                                    isTabDrawn.value = true
                                },
                        bringIntoSelectedViewRequester = bringIntoSelectedViewRequester,
                        false,
                        onToggleCategory = { shopViewModel.onToggleDataOffersTab(it) },
                    )
                    // This local name shadows the class's ConstraintLayoutScope property inside
                    // this branch. Refresh coroutines run on a scope tied to this composition.
                    val scope = rememberCoroutineScope()
                    // The refreshing flag is remembered at this call site. It is set by onRefresh
                    // and cleared inside the Box once loading ends.
                    var refreshing by remember { mutableStateOf(false) }
                    val state =
                        rememberPullRefreshState(
                            refreshing = refreshing,
                            onRefresh = {
                                scope.launch {
                                    // The flag is set before the request so the indicator spins
                                    // and the loading branch below is skipped. For example, a pull
                                    // sets refreshing to true, then the feed loads, and the
                                    // current content stays on screen instead of LoadingScreen.
                                    // When loading becomes false, the check inside the Box resets
                                    // the flag.
                                    refreshing = true
                                    offersViewModel.forceRequestUserOffers()
                                }
                            },
                        )
                    Box(
                        modifier =
                            Modifier
                                .pullRefresh(state)
                                .zIndex(-1f),
                    ) {
                        // Finish the pull-to-refresh once the feed has stopped loading
                        if (!offerFeedUiState.value.loading && refreshing) refreshing = false
                        when {
                            // The full loading screen appears only for loads that were not started
                            // by a pull, so a pull-to-refresh keeps the previous content visible.
                            offerFeedUiState.value.loading && !refreshing -> LoadingScreen()
                            offerFeedUiState.value.isEmpty -> {
                                // This call happens during composition, so each recomposition in
                                // the empty state resets the selected tab to the first one again.
                                shopViewModel.onToggleDataOffersTab(index = 0)
                                EmptyScreen(
                                    emptyDataText = "offers",
                                )
                            }

                            // With no error and a null feed, this branch draws nothing.
                            offerFeedUiState.value.error == null -> {
                                if (offerFeedUiState.value.offerFeed != null) {
                                    // Emptiness is judged from the dataOffers list passed to the
                                    // constructor, not from the feed itself. An empty list resets
                                    // the tab like the empty feed branch does.
                                    if (dataOffers.isEmpty()) {
                                        shopViewModel.onToggleDataOffersTab(index = 0)
                                        EmptyScreen(
                                            emptyDataText = "offers",
                                        )
                                    } else {
                                        OfferGrid(
                                            offerCarts = dataOffers,
                                            onAddCartWithOfferId = { shopViewModel.onAddCartWithOfferId(it) },
                                            onItemClick = { offer ->
                                                if (offer.isRoaming) {
                                                    // Roaming offers skip the bottom sheet and pass only
                                                    // their offerID to the caller.
                                                    onRoamingOfferItemClick(offer.offerID)
                                                } else {
                                                    // The offer is stored before the sheet is shown, so
                                                    // the sheet's content can read which offer was
                                                    // tapped.
                                                    clickedDataOffer.value = offer
                                                    coroutineScope.launch { modalBottomSheetState.show() }
                                                }
                                            },
                                        )
                                    }
                                }
                            }

                            else -> {
                                shopViewModel.onToggleDataOffersTab(index = 0)
                                // Only NoInternet gets its own screen. GeneralError.General and
                                // any other error both show the general error screen, and every
                                // retry calls the same forced request.
                                when (offerFeedUiState.value.error) {
                                    is GeneralError.General -> {
                                        GeneralErrorScreen(
                                            tryAgainClick = { offersViewModel.forceRequestUserOffers() },
                                        )
                                    }

                                    is GeneralError.NoInternet ->
                                        NetworkErrorScreen(
                                            tryAgainClick = { offersViewModel.forceRequestUserOffers() },
                                        )

                                    else ->
                                        GeneralErrorScreen(
                                            tryAgainClick = { offersViewModel.forceRequestUserOffers() },
                                        )
                                }
                            }
                        }
                        // The indicator is declared last so it draws above the content, aligned to
                        // the top and raised by 5dp.
                        GoMoPullRefreshIndicator(
                            refreshing = refreshing,
                            state = state,
                            modifier = Modifier.align(Alignment.TopCenter).offset(y = (-5).dp),
                        )
                    }
                }
            }
            // The footer exists only outside maintenance, which matches the main column linking to
            // refFooter.top in that case.
            if (!configState.value.maintenance.isShopInMaintenance) {
                Column(
                    Modifier
                        .constrainAs(refFooter) {
                            // Only the bottom edge is constrained, so the footer wraps its
                            // content. The main column then takes whatever height remains above
                            // it.
                            bottom.linkTo(parent.bottom)
                        }.fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    val text = "Want to get a new SIM?"

                    Text(
                        text = text,
                        style = typography.h3,
                    )

                    val annotatedString =
                        buildAnnotatedString {
                            append("Get the best ")
                            // The Link annotation covers only "SIM + data". The pop call ends it,
                            // so the text around it carries no annotation.
                            pushStringAnnotation(tag = "Link", annotation = "goShop")
                            withStyle(
                                style =
                                    SpanStyle(
                                        color = auxiliarySeafoam800,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                            ) {
                                append("SIM + data")
                            }
                            pop()
                            append(
                                " option for you! ",
                            )
                        }

                    // On a tap, the code looks up Link annotations that cover the tapped character
                    // offset. A tap outside "SIM + data" returns an empty list, so firstOrNull
                    // gives null and goShopListener is not called.
                    ClickableText(
                        text = annotatedString,
                        style =
                            typography.h4.copy(
                                fontWeight = FontWeight.Normal,
                            ),
                        onClick = { offset ->
                            annotatedString
                                .getStringAnnotations(tag = "Link", start = offset, end = offset)
                                .firstOrNull()
                                ?.let { goShopListener() }
                        },
                    )
                }
            }
        }
    }
}
