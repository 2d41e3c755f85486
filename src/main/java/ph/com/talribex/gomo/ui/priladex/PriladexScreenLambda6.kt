/*
 * Draws the gift offers screen: a toolbar, then one body chosen from the offers state. That body
 * is a loading view, an error view with retry, an empty view or the offer list. A claim on an
 * offer stores it in the view model and in checkOfferItemId. It may open the detail view, and it
 * always opens the bottom sheet.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun invoke(
    onBackClick: () -> Unit,
    strapiViewModel: StrapiViewModel,
    giftOffersModelState: State<PriladexOffersModelState?>,
    priladexViewModel: PriladexViewModel,
    checkOfferItemId: MutableState<String>,
    onShowDetailClick: () -> Unit,
    scope: CoroutineScope,
    modelBottomSheetState: ModalBottomSheetState
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GoMoToolbar(
            title = "Claim your Gift",
            onLeftIconClickListener = onBackClick
        )
        // Branches are checked in order, so loading wins over an error. If the state is null, or
        // the list is empty while isEmpty is not true, nothing is drawn below the toolbar.
        when {
            giftOffersModelState.value?.isLoading == true -> LoadingScreen()
            giftOffersModelState.value?.error != null -> {
                // NoInternet and Timeout get their own screens and every other error gets the
                // general one. Each retry asks the view model for the offers again.
                when (giftOffersModelState.value?.error) {
                    is GeneralError.NoInternet -> {
                        NetworkErrorScreen(
                            tryAgainClick = {
                                priladexViewModel.getPriladexOffers()
                            }
                        )
                    }
                    is GeneralError.Timeout -> {
                        TimeoutScreen(
                            tryAgainClick = {
                                priladexViewModel.getPriladexOffers()
                            }
                        )
                    }
                    else -> {
                        GeneralErrorScreen(
                            tryAgainClick = {
                                priladexViewModel.getPriladexOffers()
                            }
                        )
                    }
                }
            }
            giftOffersModelState.value?.isEmpty == true -> EmptyScreen()
            // This is true only when the list is non-null and has at least one item.
            giftOffersModelState.value?.offerItems.isNullOrEmpty().not() -> {
                // On a claim, the eligibility status is read before the selection is updated. The
                // chosen id is written to checkOfferItemId, or an empty string when offerItem is
                // null, and the next recomposition passes it to GiftScreenContent.
                GiftScreenContent(
                    strapiViewModel = strapiViewModel,
                    checkOfferItemId = checkOfferItemId.value,
                    offerItems = giftOffersModelState.value?.offerItems,
                    onClaimClickListener = { offerItem ->
                        val offerStatus = priladexViewModel.checkRewardEligibleState.value?.priladexStatus
                        offerItem?.let { priladexViewModel.updateCurrentSelectGiftOffer(it) }

                        checkOfferItemId.value = offerItem?.offerID ?: ""

                        if (offerStatus == PriladexStatus.NORMAL) {
                            // Only NORMAL status runs the detail callback. EXPIRE, ALREADY_CLAIMED
                            // or a null status skip it.
                            onShowDetailClick()
                        }

                        scope.launch {
                            // show() suspends, so it runs in the given scope, and the sheet opens
                            // whatever the status.
                            modelBottomSheetState.show()
                        }
                    }
                )
            }
        }
    }
}
