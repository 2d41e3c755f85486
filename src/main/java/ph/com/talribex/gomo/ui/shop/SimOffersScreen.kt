/*
 * Renders the SIM offers page of the shop. When the config flags the shop as in maintenance, it
 * shows only a back toolbar and a maintenance screen. Otherwise it shows a toolbar with the cart
 * count, a search button and a pull-to-refresh area. That area switches between loading, empty,
 * offer grid and error screens according to ShopViewModel's offer feed state. Every refresh, from
 * a pull or an error retry, goes through refreshShopOffers to GetOffersViewModel, but the results
 * are read back only from ShopViewModel's state. A local refreshing flag links the two: refresh
 * sets it after asking for offers, and the composable clears it once the feed stops loading.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.MaintenanceScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * The opt-in is required because pullRefresh, rememberPullRefreshState and the indicator state
 * come from the experimental Material pull-refresh API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SimOffersScreen(
    shopViewModel: ShopViewModel,
    offersViewModel: GetOffersViewModel,
    configViewModel: ConfigViewModel,
    strapiViewModel: StrapiViewModel,
    onSearchClick: () -> Unit,
    onBackClick: () -> Unit,
    onShopCartClick: () -> Unit,
    onSimOfferItemClick: (id: String) -> Unit
) {
    // Each collected state triggers recomposition when its source emits, so the branches below
    // always reflect the latest feed, config and Strapi values.
    val offerUiState = shopViewModel.offerFeedUiState.collectAsState()
    val configState = configViewModel.configUiState.collectAsState()
    // observeAsState yields null until the LiveData first emits, and that null is passed straight
    // into OfferGrid as strapiConfigsResult.
    val strapiConfigsResult = strapiViewModel.configs.observeAsState()

    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Maintenance is checked before anything else, so in that mode neither the cart count
            // nor any offer state is read or shown.
            val isMaintenance = configState.value.maintenance.isShopInMaintenance
            if (isMaintenance) {
                GoMoToolbar(
                    title = "SIM Offers",
                    onLeftIconClickListener = onBackClick
                )
                MaintenanceScreen()
            } else {
                val offerFeed = offerUiState.value.offerFeed
                // With no feed loaded yet, the cart badge shows 0.
                val totalQuantity = offerFeed?.totalQuantity ?: 0
                ShopToolbar(
                    onShopCartClick = onShopCartClick,
                    onBackClick = onBackClick,
                    title = "SIM Offers",
                    totalQuantity = totalQuantity
                )

                Spacer(
                    modifier = Modifier
                        .height(30.dp)
                        .fillMaxWidth()
                        .background(GomoTheme.colors.uiBackground)
                )

                SearchBarBtn(
                    hintText = stringResource(id = R.string.find_prepaid_and_postpaid_promos),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 10.dp),
                    onClickListener = {
                        if (!offerUiState.value.loading && offerUiState.value.offerFeed != null) {
                            onSearchClick()
                        }
                    }
                )

                val scope = rememberCoroutineScope()
                // The flag survives recomposition through remember, but not a configuration
                // change.
                val refreshing = remember { mutableStateOf(false) }
                // The lambda runs when the user pulls past the threshold; refreshing.value drives
                // whether the indicator shows as active.
                val pullRefreshState = rememberPullRefreshState(refreshing.value,
                    { refresh(scope, offersViewModel, refreshing) })
                Box(
                    Modifier
                        .pullRefresh(pullRefreshState)
                        .zIndex(-1f)
                ) {
                    when {
                        // After a pull, this resets the flag once the feed reports it is no longer
                        // loading, so the spinner stops. The write causes one more recomposition.
                        !offerUiState.value.loading && refreshing.value -> {
                            refreshing.value = false
                        }
                    }

                    when {
                        // During a pull refresh the full loading screen is suppressed, so the
                        // current content stays visible under the indicator.
                        offerUiState.value.loading && !refreshing.value -> {
                            LoadingScreen()
                        }
                        offerUiState.value.error == null -> {
                            when {
                                // Both an explicit isEmpty flag and a null or empty simOffers list
                                // lead to the same empty screen with the text "offers".
                                offerUiState.value.isEmpty -> {
                                    EmptyScreen(emptyDataText = "offers")
                                }
                                offerUiState.value.offerFeed?.simOffers?.value.isNullOrEmpty() -> {
                                    EmptyScreen(emptyDataText = "offers")
                                }
                                else -> {
                                    if (offerUiState.value.offerFeed != null) {
                                        // The null fallback is only defensive here, since the
                                        // previous branch already ruled out a null or empty list.
                                        val simOffers = offerUiState.value.offerFeed?.simOffers?.value ?: emptyList()
                                        OfferGrid(
                                            offerCarts = simOffers,
                                            showGift = true,
                                            strapiConfigsResult = strapiConfigsResult.value,
                                            configurationUiState = configState.value,
                                            onAddCartWithOfferId = { offer ->
                                                shopViewModel.onAddCartWithOfferId(offer)
                                            },
                                            onItemClick = { offer -> onSimOfferItemClick(offer.offerID) }
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            // Every error type only chooses which screen to show; all retries call
                            // the same refresh without setting refreshing, so a retry shows the
                            // full loading screen instead of the pull indicator.
                            when (offerUiState.value.error) {
                                is GeneralError.General -> {
                                    GeneralErrorScreen(tryAgainClick = {
                                        refreshShopOffers(model = offersViewModel)
                                    })
                                }
                                is GeneralError.NoInternet -> {
                                    NetworkErrorScreen(tryAgainClick = {
                                        refreshShopOffers(model = offersViewModel)
                                    })
                                }
                                is GeneralError.Timeout -> {
                                    TimeoutScreen(
                                        tryAgainClick = {
                                            refreshShopOffers(model = offersViewModel)
                                        }
                                    )
                                }
                                else -> {
                                    GeneralErrorScreen(tryAgainClick = {
                                        refreshShopOffers(model = offersViewModel)
                                    })
                                }
                            }
                        }
                    }

                    // The indicator is declared after the content, so it draws above it in the
                    // Box. It is pulled up 15dp from the top-centre alignment.
                    GoMoPullRefreshIndicator(
                        refreshing.value, pullRefreshState, Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = (-15).dp)
                    )
                }
            }
        }
    }
}

/**
 * Returns the launched Job. The request starts inside the composable's coroutine scope, so leaving
 * the screen cancels the coroutine.
 */
internal fun refresh(
    scope: CoroutineScope,
    model: GetOffersViewModel,
    refreshing: MutableState<Boolean>
) = scope.launch {
    refreshShopOffers(model)
    // The flag is set only after the request is issued. If loading is already true at the next
    // recomposition, the loading screen stays hidden and the pull indicator shows instead.
    refreshing.value = true
}

internal fun refreshShopOffers(
    model: GetOffersViewModel
) {
    // The shared entry point for pull refresh and error retries; it forces a new offers request
    // rather than reusing cached data.
    model.forceRequestUserOffers()
}
