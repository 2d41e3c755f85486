/*
 * Loads a subscriber's balances and shapes them for the balance screen. requestBalances fetches
 * the balances, then the roaming regions from the Strapi manager, then, only when some expiring
 * balances exist, the offers behind them. Any failed step ends the run with an error state that
 * holds just a default PH region. Expiring balances gain a name, icon, time zone and order id from
 * their offer and region, and the regions met along the way become a sorted list. Every result is
 * written to balancesModelState, which balancesUiState mirrors through toUiState.
 */
package ph.com.talribex.gomo.ui.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.balance3.BalanceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.offers.api.OffersRepository
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.balance.Balance
import ph.com.talribex.model.balance.BalanceType
import ph.com.talribex.model.balance.GetBalancesParams
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.isContent
import ph.com.talribex.model.offers.domain.isRoaming
import ph.com.talribex.model.offers.domain.noRaffleProduct
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.strapi.roaming.RoamingRegion
import app.di.UserSession
import strapi.StrapiDomainManager

class BalancesViewModel(
    private val balanceDomainManager: BalanceRepository,
    private val catalogDomainManager: OffersRepository,
    private val strapiDomainManager: StrapiDomainManager,
) : ViewModel() {

    /**
     * Single mutable source of truth. Every change goes through update, and the public flow only
     * ever sees it mapped.
     */
    private val balancesModelState = MutableStateFlow(BalancesModelState(isLoading = false))

    /**
     * Collected eagerly in viewModelScope, so the mapped value exists before any observer
     * subscribes. The first toUiState call seeds it before the collector runs.
     */
    val balancesUiState: StateFlow<BalancesUiState> = balancesModelState
        .map(BalancesModelState::toUiState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = balancesModelState.value.toUiState(),
        )

    /**
     * Resets to a fresh state. This does not cancel a requestBalances coroutine that is already
     * running, so that coroutine's later update still lands on top of the reset.
     */
    fun clearBalances() {
        balancesModelState.update { BalancesModelState(isLoading = false) }
    }

    fun initBalances() {
        // Reads the UI copy rather than balancesModelState. That copy is refreshed by a collector
        // coroutine, so it can trail a request that has only just set isLoading.
        if (balancesUiState.value.isLoading) {
            return
        }
        requestBalances()
    }


    fun requestBalances() {
        // copy keeps the buckets and regions already shown while the new request runs.
        balancesModelState.update {
            it.copy(
                isLoading = true,
            )
        }
        viewModelScope.launch {
            val defaultPhRegion = listOf(
                RoamingRegion("PH", "GMT+8", name = "PH"),
            )

            // With no current user the id becomes an empty string, and the request is still sent
            // with it.
            val subscriberId = UserSession.currentUser?.subscriberId.orEmpty()

            val balancesResult = balanceDomainManager.getBalances(GetBalancesParams(subscriberId))
            val balancesError = balancesResult.error
            if (balancesError != null) {
                // A failure replaces the whole state, so earlier buckets are dropped rather than
                // kept beside the error.
                balancesModelState.update {
                    BalancesModelState(
                        roamingRegions = defaultPhRegion,
                        error = balancesError,
                    )
                }
                return@launch
            }

            val buckets = balancesResult.value
            val expiryBalances = mutableListOf<Balance>()
            // Expiring balances from all three buckets are pooled in data, sms, voice order. Later
            // they are routed by their balanceType, not by the bucket they came from.
            expiryBalances.addAll(buckets.data?.hasExpiryBalance.orEmpty())
            expiryBalances.addAll(buckets.sms?.hasExpiryBalance.orEmpty())
            expiryBalances.addAll(buckets.voice?.hasExpiryBalance.orEmpty())

            // Stays the raw response unless there are expiring balances to rebuild.
            var resultBuckets = buckets
            // Collects the regions to list. Each roaming offer adds its region, and the PH entry
            // is added first if the map has one.
            val filteredRegions = mutableSetOf<RoamingRegion>()

            val regionsResult = strapiDomainManager.getRoamingRegions()
            val regionsError = regionsResult.error
            if (regionsError != null) {
                balancesModelState.update {
                    BalancesModelState(
                        roamingRegions = defaultPhRegion,
                        error = regionsError,
                    )
                }
                return@launch
            }
            val roamingRegionsMap = regionsResult.value

            roamingRegionsMap.entries
                .find { (key, _) -> key == "PH" }
                ?.value
                ?.let { region ->
                    filteredRegions.add(region)
                    // Sets the shared activeCdnUrl from the PH region's icon. If the map has no
                    // "PH" key, the previous value is left as it was.
                    StrapiViewModel.activeCdnUrl = region.icon ?: ""
                }

            if (expiryBalances.isNotEmpty()) {
                // One id per expiring balance. A null offerId is sent as an empty string, and
                // repeated ids are not removed.
                val offersResult = catalogDomainManager.getAllOffersMap(
                    GetAllOffersParams(
                        ids = expiryBalances.map { it.offerId ?: "" },
                    ),
                )
                val offersError = offersResult.error
                if (offersError != null) {
                    balancesModelState.update {
                        BalancesModelState(
                            roamingRegions = defaultPhRegion,
                            error = offersError,
                        )
                    }
                    return@launch
                }
                val offerMap = offersResult.value

                val textBalances = mutableListOf<Balance>()
                val dataBalances = mutableListOf<Balance>()
                val voiceBalances = mutableListOf<Balance>()

                // The three lists built here replace hasExpiryBalance below. A balance whose offer
                // is missing from offerMap, or whose type matches no branch, therefore disappears
                // from the result.
                expiryBalances.forEach { balance ->
                    val offerItem = offerMap[balance.offerId]
                    offerItem?.let { offer ->
                        val product = offer.noRaffleProduct(
                            ProductType.PROVISION,
                        )

                        // An offer without a provision product or country falls back to "PH". Text
                        // and voice balances then get PH's name, icon and code.
                        val countryOrRegion = product?.countryOrRegion ?: "PH"

                        // An unknown key yields a bare region built from the key itself. For
                        // example, "JP" missing from the map gives name "JP" and code "JP".
                        val region = roamingRegionsMap[countryOrRegion] ?: RoamingRegion(
                            name = countryOrRegion,
                            code = countryOrRegion,
                        )

                        when (balance.balanceType) {
                            is BalanceType.HasExpiryVolumeText -> {
                                if (offer.isRoaming) {
                                    filteredRegions.add(region)
                                }
                                textBalances.add(
                                    balance.copy(
                                        balanceType = BalanceType.HasExpiryVolumeText(
                                            type = offer.rootType,
                                            dataName = region.name,
                                            dataIcon = region.icon,
                                            orderId = balance.baseOrderId,
                                        ),
                                        timeZone = region.code,
                                    ),
                                )
                            }

                            is BalanceType.HasExpiryVolumeData -> {
                                if (offer.isRoaming) {
                                    filteredRegions.add(region)
                                }
                                dataBalances.add(
                                    balance.copy(
                                        balanceType = BalanceType.HasExpiryVolumeData(
                                            type = offer.rootType,
                                            dataName = when {
                                                // isRoaming is tested before isContent, so an offer
                                                // that is both takes the region's values in all
                                                // three fields.
                                                offer.isRoaming -> region.name
                                                offer.isContent -> offer.noRaffleProduct(
                                                    ProductType.PROVISION,
                                                )?.partnerName
                                                else -> null
                                            },
                                            dataIcon = when {
                                                offer.isRoaming -> region.icon
                                                // The icon is the shared cdnUrl with the offer's
                                                // image path appended directly.
                                                offer.isContent -> "${StrapiViewModel.cdnUrl}${offer.offerImage}"
                                                else -> null
                                            },
                                            orderId = balance.baseOrderId,
                                        ),
                                        timeZone = when {
                                            offer.isRoaming -> region.code
                                            offer.isContent -> "GMT+8"
                                            else -> null
                                        },
                                    ),
                                )
                            }

                            is BalanceType.HasExpiryVolumeVoice -> {
                                if (offer.isRoaming) {
                                    filteredRegions.add(region)
                                }
                                voiceBalances.add(
                                    balance.copy(
                                        balanceType = BalanceType.HasExpiryVolumeVoice(
                                            type = offer.rootType,
                                            dataName = region.name,
                                            dataIcon = region.icon,
                                            orderId = balance.baseOrderId,
                                        ),
                                        timeZone = region.code,
                                    ),
                                )
                            }

                            else -> Unit
                        }
                    }
                }

                // A bucket that came back null stays null; only the buckets present receive the
                // rebuilt lists.
                resultBuckets = buckets.copy(
                    data = buckets.data?.copy(
                        hasExpiryBalance = dataBalances,
                    ),
                    sms = buckets.sms?.copy(
                        hasExpiryBalance = textBalances,
                    ),
                    voice = buckets.voice?.copy(
                        hasExpiryBalance = voiceBalances,
                    ),
                )
            }

            // Reached when the map had no PH entry and no roaming offer was found, so the list is
            // never empty.
            if (filteredRegions.isEmpty()) {
                filteredRegions.addAll(defaultPhRegion)
            }

            // isEmpty is read from resultBuckets, the buckets set by this update.
            balancesModelState.update { state ->
                state.copy(
                    balancesBuckets = resultBuckets,
                    // PH first, then other regions, roaming last; ties ordered by name
                    roamingRegions = filteredRegions.toList()
                        .sortedWith(
                            compareBy<RoamingRegion> {
                                // Sort key -2, 1 or 2. For example, "Roaming Asia", "Japan" and
                                // "PH" give 2, 1 and -2, so the order is PH, Japan, Roaming Asia.
                                // A name containing both "PH" and "Roaming" counts as PH, because
                                // that test comes first.
                                when {
                                    it.name?.contains("PH") == true -> -2
                                    it.name?.contains("Roaming") == true -> 2
                                    else -> 1
                                }
                            }.thenBy { it.name },
                        ),
                    isLoading = false,
                    isEmpty = resultBuckets.isEmpty(),
                    error = null,
                )
            }
        }
    }
}
