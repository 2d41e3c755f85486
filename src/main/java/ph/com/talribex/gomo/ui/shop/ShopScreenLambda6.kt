/*
 * Draws the shop tab as a callable Compose object whose state and callbacks are all passed in
 * through the constructor. It first shows the data-reminder dialog when its flag is set. It then
 * shows a maintenance screen if the shop is in maintenance. Otherwise it draws a toolbar with the
 * cart count, a search bar, and a pull-to-refresh area whose content depends on the offer feed UI
 * state. Clicks go through small handler objects that wrap the view models and callbacks. A local
 * refreshing flag links the pull gesture to the feed's loading flag.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.MaintenanceScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds, as constructor fields, everything the composable body reads; the State and MutableState
 * fields are read through .value during composition, so changes to them recompose this body.
 */
internal class ShopScreenLambda6(
    private val showDataRemindDialog: MutableState<Boolean>,
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val ordersViewModel: OrdersViewModel,
    private val configState: State<ConfigurationUiState>,
    private val onShopCartClick: () -> Unit,
    private val offerFeedUiState: State<OfferFeedUiState>,
    private val onSearchClick: () -> Unit,
    private val offersViewModel: GetOffersViewModel,
    private val strapiViewModel: StrapiViewModel,
    private val onSeeDataOffersClick: () -> Unit,
    private val onRoamingOfferItemClick: (String) -> Unit,
    private val onSimOfferItemClick: (String) -> Unit,
    private val onSeeSimOffersClick: () -> Unit,
    private val shopViewModel: ShopViewModel,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
  /**
   * The dialog is composed before the maintenance check, so it can still appear over the
   * maintenance screen.
   */
  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  operator fun invoke() {
    if (showDataRemindDialog.value) {
      GomoTwoButtonDialog(
        onDialogDismiss = remember(showDataRemindDialog) { DismissDataRemindDialog(showDataRemindDialog) },
        onCancelClick = remember(showDataRemindDialog) { ShopDismissRemindDialogConfirmLambda(showDataRemindDialog) },
        title = stringResource(R.string.data_disabled_dialog_title),
        textMessage = stringResource(R.string.data_disabled_dialog_body),
        onConfirmClick = ShopCancelUnlimitedOrderLambda(
            unlimitedBalanceOrderId = unlimitedBalanceOrderId,
            ordersViewModel = ordersViewModel
        ),
        textTopButton = stringResource(R.string.cancel),
        textBottomButton = stringResource(R.string.remind_me_later)
      )
    }

    if (configState.value.maintenance.isShopInMaintenance) {
      // MaintenanceScreen returns Unit, so this ends the body and nothing below is drawn.
      return MaintenanceScreen() 
    }

    Column {
      val offerFeed = offerFeedUiState.value.offerFeed
      // With no feed yet loaded, the toolbar shows a cart count of 0.
      val itemCount: Int = offerFeed?.totalQuantity ?: 0
      ShopToolbar(
        onShopCartClick = onShopCartClick,
        totalQuantity = itemCount,
      )

      Spacer(modifier = Modifier
          .height(30.dp)
          .fillMaxWidth()
          .background(GomoTheme.colors.uiBackground)
      )

      SearchBarBtn(
          modifier = Modifier
              .padding(horizontal = 20.dp)
              .padding(bottom = 10.dp),
          hintText = stringResource(R.string.shop_search_hint),
          onClickListener = remember(offerFeedUiState, onSearchClick) { ShopSearchClickGuard(onSearchClick, offerFeedUiState) }
      )

      val coroutineScope = rememberCoroutineScope()

      // Survives recomposition and starts false, so the first load shows the full loading screen
      // instead of the refresh indicator.
      val isRefreshing: MutableState<Boolean> = remember { mutableStateOf<Boolean>(false) }

      // Reloads the offers and marks the pull-to-refresh as running until loading finishes.
      fun refresh(): Job = coroutineScope.launch {
        refreshShopOffers(offersViewModel)
        isRefreshing.value = true
      }

      // The pull state is rebuilt around the current flag value on each composition, and a pull
      // calls refresh above.
      val state = rememberPullRefreshState(isRefreshing.value, { refresh() })
      // The negative zIndex draws this box beneath its siblings in the column, which are the
      // toolbar and search bar.
      Box(
        modifier = Modifier
          .pullRefresh(state)
          .zIndex(-1f)
      ) {
        // For example, after a pull the flag is true while loading is true, so the loading screen
        // is skipped and the old content stays under the indicator; once loading turns false, this
        // composition clears the flag and the indicator hides.
        if (!offerFeedUiState.value.loading && isRefreshing.value) {
          isRefreshing.value = false
        }
        when {
          // This branch only covers the first load, because a load started by a refresh falls
          // through to the branches below.
          offerFeedUiState.value.loading && !isRefreshing.value -> {
            LoadingScreen()
          }

          offerFeedUiState.value.isEmpty -> {
            EmptyScreen(customDataText = "offers")
          }

          // The no-error case draws nothing when the feed itself is null.
          offerFeedUiState.value.error == null -> {
            offerFeedUiState.value.offerFeed?.let { offers ->
              val simOffers = offers.simOffers?.value
              val dataOffers = offers.dataOffers?.value

              // The and call evaluates both checks, so this branch is taken only when both lists
              // are null or empty; for example, two SIM offers and no data offers still reach the
              // column.
              if (simOffers.isNullOrEmpty().and(dataOffers.isNullOrEmpty())) {
                EmptyScreen(customDataText = "offers")
                return@let
              }

              Column(
                modifier = Modifier
                  .fillMaxSize()
                  .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top) {
                Spacer(modifier = Modifier.height(20.dp))

                // Each section is drawn only when its own list is non-empty, and the data section
                // always comes before the SIM section.
                dataOffers?.takeIf { it.isNotEmpty() }?.let {
                  DataOffersSection(
                    strapiViewModel = strapiViewModel,
                    dataOffers = it,
                    onAddCartClick = ShopAddCartLambda(shopViewModel),
                    onSeeDataOffersClick = remember(onSeeDataOffersClick) { ShopSeeDataOffersLambda(onSeeDataOffersClick) },
                    onDataOfferItemClick = DataOfferClickHandler(clickedDataOffer, scope, shopViewModel, modalBottomSheetState),
                    onRoamingOfferItemClick = onRoamingOfferItemClick
                  )
                  Spacer(modifier = Modifier.height(20.dp))
                }

                simOffers?.takeIf { it.isNotEmpty() }?.let {
                  SimOffersSection(
                    strapiViewModel = strapiViewModel,
                    configurationUiState = configState.value,
                    simOffers = it,
                    onSimOfferItemClick = remember(onSimOfferItemClick) { SimOfferItemClickHandler(onSimOfferItemClick) },
                    onAddCartClick = ShopAddCartLambda(shopViewModel),
                    onSeeSimOffersClick = remember(onSeeSimOffersClick) { SeeSimOffersHandler(onSeeSimOffersClick) }
                  )
                  Spacer(modifier = Modifier.height(20.dp))
                }
              }
            }
          }

          else -> {
            // Each known error type gets its own screen and retry handler, each bound to the
            // offers view model; any other error type falls back to the general error screen.
            when (offerFeedUiState.value.error) {
              is GeneralError.General -> GeneralErrorScreen(
                tryAgainClick = ShopRefreshOffersFirst(offersViewModel)
              )
              is GeneralError.NoInternet -> NetworkErrorScreen(tryAgainClick = ShopRefreshOffersSecond(offersViewModel))
              is GeneralError.Timeout -> TimeoutScreen(tryAgainClick = ShopRefreshOffersThird(offersViewModel))
              else -> GeneralErrorScreen(
                tryAgainClick = ShopRefreshOffersFourth(offersViewModel)
              )
            }
          }
        }
        // The indicator is placed last in the box so it draws above whichever screen was chosen,
        // pinned to the top centre and lifted by 15 dp.
        GoMoPullRefreshIndicator(isRefreshing.value, state, Modifier.align(Alignment.TopCenter).offset(y = (-15).dp))
      }
    }
  }
}
