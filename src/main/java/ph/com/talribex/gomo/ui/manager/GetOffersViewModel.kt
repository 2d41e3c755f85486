/*
 * Loads two offer lists, public SIM offers and offers for the signed-in account, and exposes each
 * as a UI state stream. Each list keeps a private model state that is mapped through toUiState
 * into an eagerly shared StateFlow, so readers always get a current value. A request first marks
 * its state as loading, then fetches either in the view model scope or inside a suspending caller.
 * It then passes the result to applyResult, which stores an error, an empty flag or grouped
 * offers. The request methods skip the fetch while offers are shown or a load is running, but the
 * force and sync methods fetch every time.
 */
package ph.com.talribex.gomo.ui.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offers.api.OffersRepository
import app.di.UserSession
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.AllOffers
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.GetAllOffersParams
import sim.SimDomainManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GetOffersViewModel(
    private val simDomainManager: SimDomainManager,
    private val catalogDomainManager: OffersRepository,
) : ViewModel() {
    /**
     * The model starts idle, and stateIn takes its initial value from this model, so the UI flow
     * has a value before the mapping first emits.
     */
    private val publicOffersModelState = MutableStateFlow(OffersModelState(isLoading = false))
    val publicOfferUiState: StateFlow<OfferUiState> =
        publicOffersModelState
            .map(OffersModelState::toUiState)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                publicOffersModelState.value.toUiState(),
            )

    private val userOffersModelState = MutableStateFlow(OffersModelState(isLoading = false))
    val userOfferUiState: StateFlow<OfferUiState> =
        userOffersModelState
            .map(OffersModelState::toUiState)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                userOffersModelState.value.toUiState(),
            )

    /**
     * Suspends the caller until the catalog call returns, unlike forceRequestUserOffers, and sets
     * isSyncRequest to true so consumers can tell it from a background load.
     */
    suspend fun syncRequestUserOffers() {
        userOffersModelState.update { it.copy(isLoading = true, isSyncRequest = true) }
        val result =
            catalogDomainManager.getAllOffers(
                getUserParams(),
            )
        applyResult(userOffersModelState,result,true)
    }

    fun clearUserOffers() {
        // Replaces the whole model rather than copying it, so offers, error and empty flag are
        // reset together.
        userOffersModelState.value = OffersModelState(isLoading = false)
    }

    fun forceRequestPublicOffers() {
        publicOffersModelState.update { it.copy(isLoading = true, isSyncRequest = false) }
        viewModelScope.launch {
            val result = simDomainManager.getSimOffers()
            // Runs in viewModelScope, so a fetch still pending when the view model is cleared is
            // cancelled and never writes its result.
            applyResult(publicOffersModelState,result,false)
        }
    }

    fun forceRequestUserOffers() {
        userOffersModelState.update { it.copy(isLoading = true, isSyncRequest = false) }

        viewModelScope.launch {
            val result =
                catalogDomainManager.getAllOffers(
                    getUserParams(),
                )
            applyResult(userOffersModelState,result,false)
        }
    }

    fun requestPublicOffers() {
        // A call made while loading, or after offers have arrived, is ignored; any other state
        // that is not loading goes on to fetch again.
        if (publicOfferUiState.value is OfferUiState.HasOffers ||
            publicOfferUiState.value.isLoading
        ) {
            return
        }
        forceRequestPublicOffers()
    }

    fun requestUserOffers() {
        if (userOfferUiState.value is OfferUiState.HasOffers ||
            userOfferUiState.value.isLoading
        ) {
            return
        }
        forceRequestUserOffers()
    }

    /**
     * Same flow as syncRequestUserOffers, but reads SIM offers from simDomainManager.
     */
    suspend fun syncRequestPublicOffers() {
        publicOffersModelState.update { it.copy(isLoading = true, isSyncRequest = true) }
        val result = simDomainManager.getSimOffers()
        applyResult(publicOffersModelState,result,true)
    }

    private fun getUserParams(): GetAllOffersParams {
        // With no signed-in user, the account id falls back to an empty string and the request is
        // still sent.
        val accountid = UserSession.user?.accountId ?: ""
        return GetAllOffersParams(target_id = accountid, target_type = 2)
    }

    private fun applyResult(flowState: MutableStateFlow<OffersModelState>, result : LfResult<List<OfferItem>, GeneralError>,refreshing : Boolean){
        val error = result.error
        if (error == null) {
            // The cast relies on a null error meaning that value holds the offer list.
            applyOffers(flowState, result.value as List<OfferItem>,refreshing)
        } else {
            // On failure, any earlier offers are dropped, so the UI shows the error and not stale
            // data.
            flowState.update {
                it.copy(
                    allOffers = null,
                    isLoading = false,
                    error = error,
                    isSyncRequest = refreshing,
                )
            }
        }
    }

    private fun applyOffers(flowState: MutableStateFlow<OffersModelState>,offers: List<OfferItem>,refreshing : Boolean){
        // An empty result is reported through isEmpty with null offers, not as an empty AllOffers.
        if(offers.isEmpty()){
            flowState.update {
                it.copy(
                    allOffers = null,
                    isLoading = false,
                    isEmpty = true,
                    isSyncRequest = refreshing,
                )
            }
        }else{
            val offersBuilt = buildOffers(offers)
            flowState.update {
                it.copy(
                    allOffers = offersBuilt,
                    isLoading = false,
                    isSyncRequest = refreshing,
                )
            }
        }
    }

    // Out-of-stock offers are skipped; the rest are grouped by root type.
    private fun buildOffers(offers : List<OfferItem>) : AllOffers{
        val allOffers = mutableListOf<OfferItem>()
        val simOnly = mutableListOf<OfferItem>()

        val allPrepaid = mutableListOf<OfferItem>()
        val dac = mutableListOf<OfferItem>()

        // Example: given an out-of-stock SIM offer, an in-stock SIM offer and an in-stock data
        // offer, allOffers gets 2 items, simOffers 1, dataOffers 1 and dacOffers 0; an in-stock
        // offer of any other root type lands only in allOffers.
        offers.forEach {
            if (!it.outOfStock) {
                allOffers.add(it)
                if (it.rootType is RootType.SIM_OFFER) {
                    simOnly.add(it)
                } else if (it.rootType is RootType.DATA_OFFER) {
                    allPrepaid.add(it)
                } else if (it.rootType is RootType.DAC) {
                    dac.add(it)
                }
            }
        }
        val offersBuilt =
            AllOffers(
                allOffers = allOffers,
                simOffers = simOnly,
                dataOffers = allPrepaid,
                dacOffers = dac,
            )
        return offersBuilt
    }

}
