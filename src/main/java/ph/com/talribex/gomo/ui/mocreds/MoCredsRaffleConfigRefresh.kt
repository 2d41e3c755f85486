/*
 * Chooses which requests to send from the raffle configuration's transaction state and raffle
 * status, and runs them in the caller's coroutine scope. It then rebuilds the fragment's offers
 * filter from whatever offer state the offers view model holds at that point. It reads from and
 * writes to three view models held by the fragment, and it ends by clearing the loading flag.
 */
package ph.com.talribex.gomo.ui.mocreds

import app.offer.DacOfferItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.gomo.ui.manager.TransactionState
import ph.com.talribex.gomo.ui.mocreds.MoCredsFragment.RequestApiType

/**
 * Refreshes the MOcredits offers after a raffle configuration change.
 * Depending on the transaction state and the raffle status, this requests the user offers,
 * and also the raffle winners, then updates the offers filter.
 */
internal suspend fun CoroutineScope.refreshRaffleConfig(
    raffleConfigUiState: RaffleConfigurationUiState, fragment: MoCredsFragment
) {
    // ANNOUNCED is checked first, so it always asks for both offers and winners, whatever the
    // raffle status or the current offer state.
    val requestApi = if (raffleConfigUiState.transactionState == TransactionState.ANNOUNCED) {
        RequestApiType.REQUEST_OFFERS_AND_WINNERS
     } else if ((raffleConfigUiState.transactionState == TransactionState.INIT &&
                raffleConfigUiState.raffleConfig?.raffleStatus != RaffleStatus.NoRaffle)) {
        // This branch is reached only in INIT with a status other than NoRaffle, and a null config
        // also passes because null differs from NoRaffle. For example, INIT with Selling asks for
        // offers alone, while INIT with Publicity asks for offers and winners.
        when(raffleConfigUiState.raffleConfig?.raffleStatus) {
            RaffleStatus.Selling -> RequestApiType.REQUEST_OFFERS
             RaffleStatus.Publicity -> RequestApiType.REQUEST_OFFERS_AND_WINNERS
             else -> if ((fragment.offersViewModel.userOfferUiState.value is OfferUiState.NoOffers)) RequestApiType.REQUEST_OFFERS
                else RequestApiType.REQUEST_NONE
        }
    }  else if (raffleConfigUiState.transactionState == TransactionState.ENABLE ||
        raffleConfigUiState.transactionState == TransactionState.CANCEL_ENABLE ||
        raffleConfigUiState.transactionState == TransactionState.SELLING ||
        raffleConfigUiState.transactionState == TransactionState.CANCEL_CELLING ||
        raffleConfigUiState.transactionState == TransactionState.CANCEL_ANNOUNCED ||
        fragment.offersViewModel.userOfferUiState.value is OfferUiState.NoOffers) {
        // This is reached for the listed states, or for any other state while no offers are
        // loaded; INIT with NoRaffle and no offers also lands here.
        RequestApiType.REQUEST_OFFERS
    } else {
         // For example, INIT with NoRaffle while offers are already held requests nothing, yet the
         // filter below is still refreshed.
         RequestApiType.REQUEST_NONE
    }

    when(requestApi) {
        RequestApiType.REQUEST_OFFERS -> {
            fragment.offersViewModel.syncRequestUserOffers()
        }
        RequestApiType.REQUEST_OFFERS_AND_WINNERS -> {
            // Both requests start before either is awaited, so they run concurrently in this
            // scope, and the filter update only runs after both calls complete.
            val offersResponse = async {
                fragment.offersViewModel.syncRequestUserOffers()
            }
            val raffleWinnersConfigResponse = async {
                fragment.strapiViewModel.loadPages()
            }
            raffleWinnersConfigResponse.await()
            offersResponse.await()

        } else -> Unit
    }

    // The state is read only after any requests above have finished; HasOffers and NoOffers are
    // the two cases handled.
    when(val offersUiState = fragment.offersViewModel.userOfferUiState.value as OfferUiState) {
        is OfferUiState.HasOffers -> {
            with(fragment.moCredsViewModel) {
                // Each offer is wrapped with false as its second argument and error is set to
                // null, so an earlier error is not carried over.
                updateOffersFilter(
                    FilterDacUiState(
                        loading = offersUiState.isLoading,
                        dacOffers = offersUiState.allOffers.dacOffers.map { DacOfferItemState(it, false) },
                        error = null,
                        isEmpty = false
                    )
                )
            }
        }
        is OfferUiState.NoOffers -> {
            with(fragment.moCredsViewModel) {
                // With no offers the list is null, and the empty flag and error are copied from
                // the state.
                updateOffersFilter(
                    FilterDacUiState(
                        loading = offersUiState.isLoading,
                        dacOffers = null,
                        isEmpty = offersUiState.isEmpty,
                        error = offersUiState.error
                    )
                )
            }
        }
    }

    /** Loading transaction toggle pending **/
    fragment.moCredsViewModel.updateUiLoadingState(loading = false)
 }
