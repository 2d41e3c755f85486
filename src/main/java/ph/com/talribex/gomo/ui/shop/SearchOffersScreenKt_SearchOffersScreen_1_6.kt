/*
 * Shows an offer search screen as a composable lambda object that reads its caller's state
 * holders, view models and callbacks each time it is invoked. First it may compose a reminder
 * dialog controlled by showDataRemindDialogDelegate. Then it lays out a toolbar, search bar and
 * results slot in a ConstraintLayout, each linked below the previous one. Queries go to
 * shopViewModel.searchOffers, and results return through searchOfferUiStateDelegate, which chooses
 * between an empty view and an offer grid. Tapping an offer either calls a navigation callback or
 * stores the offer and opens the modal bottom sheet, depending on the offer's root type.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.NoSearchScreen
import ph.com.talribex.gomo.ui.components.SearchBar
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.OfferItem

@Suppress("UseExpressionBody", "NAME_SHADOWING", "ComplexCondition")
internal class SearchOffersScreenKt_SearchOffersScreen_1_6(
    private val showDataRemindDialogDelegate: MutableState<Boolean>,
    private val unlimitedBalanceOrderIdDelegate: MutableState<String>,
    private val ordersViewModel: OrdersViewModel,
    private val searchRootType: RootType,
    private val onBackClick: () -> Unit,
    private val onShopCartClick: () -> Unit,
    private val offerUiStateDelegate: State<OfferFeedUiState>,
    private val shopViewModel: ShopViewModel,
    private val searchOfferUiStateDelegate: State<SearchOffersUiState>,
    private val onRoamingOfferItemClick: (String) -> Unit,
    private val onSimOfferItemClick: (String) -> Unit,
    private val clickedDataOfferDelegate: MutableState<OfferItem>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
    // Both the first lambda argument and onCancelClick set this flag to false, which removes the
    // dialog on the next recomposition.
    if (showDataRemindDialogDelegate.value) {
      val title = stringResource(R.string.this_order_doesnt_come_with_data)

      val message = stringResource(R.string.check_the_details_on_the_confirmation)

      val negativeLabel = stringResource(R.string.shop_and_pay)

      val positiveLabel = stringResource(R.string.cancel)

      // The confirm lambda reads unlimitedBalanceOrderIdDelegate.value only when it runs, so it
      // sends the order id held at click time.
      GomoTwoButtonDialog({ showDataRemindDialogDelegate.value = false },
          title = title, textMessage = message,
          textBottomButton = negativeLabel, textTopButton = positiveLabel,
          onCancelClick = { showDataRemindDialogDelegate.value = false },
          onConfirmClick = {
            ordersViewModel.confirmOrder(unlimitedBalanceOrderIdDelegate.value)
          })
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
      val (toolbar, searchBar, offerGrid) = createRefs()
      // Data-offer searches get a toolbar with just a back action, while every other root type
      // gets the shop toolbar with a cart quantity.
      if (searchRootType is RootType.DATA_OFFER) {
        GoMoToolbar(modifier = Modifier.constrainAs(toolbar) { top.linkTo(parent.top) }, "",
            onLeftIconClickListener = onBackClick)
      } else {
        // The quantity falls back to 0 when offerFeed is null.
        ShopToolbar(onShopCartClick = onShopCartClick, modifier =
        Modifier.constrainAs(toolbar) { top.linkTo(parent.top) }, onBackClick = onBackClick,
            title = "", totalQuantity = offerUiStateDelegate.value.offerFeed
            ?.totalQuantity ?: 0)
      }
      // Every query carries this screen's searchRootType, so results stay limited to that type.
      SearchBar({ query -> shopViewModel.searchOffers(query, searchRootType) }, modifier =
      Modifier.padding(horizontal = 20.dp).padding(bottom = 10.dp).constrainAs(searchBar) {
        top.linkTo(toolbar.bottom)
      })
      // Both branches constrain the same offerGrid reference below the search bar, so whichever
      // one is composed fills that slot.
      if (searchOfferUiStateDelegate.value.offersViaSearch.isEmpty()) {
        NoSearchScreen(modifier = Modifier.constrainAs(offerGrid) { top.linkTo(searchBar.bottom) })
      } else {
        OfferGrid(offers = searchOfferUiStateDelegate.value.offersViaSearch,
            offerGridListener = { offerItem -> shopViewModel.addToCart(offerItem) },
            offerItemListener = { offerItem: OfferItem ->
              // Roaming and SIM offers open their own screens; data offers open the bottom sheet
              when (offerItem.rootType) {
                is RootType.ROAMING_OFFER -> onRoamingOfferItemClick(offerItem.id)
                is RootType.SIM_OFFER -> onSimOfferItemClick(offerItem.id)
                else -> {
                  // The offer is stored before the sheet starts to show, so the value is already
                  // set when it opens.
                  clickedDataOfferDelegate.value = offerItem
                  // show() is a suspend function and the click handler is not, so it runs in a
                  // coroutine launched from coroutineScope.
                  coroutineScope.launch { modalBottomSheetState.show() }
                }
              }
            }, modifier =
            Modifier.constrainAs(offerGrid) { top.linkTo(searchBar.bottom) })
      }
    }
  }
}
