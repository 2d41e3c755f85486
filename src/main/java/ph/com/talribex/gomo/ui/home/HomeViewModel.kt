/*
 * Holds the home screen's state and turns balance updates into a dashboard for each region.
 * updateBalanceState stores the new balances and then runs updateDashboardPromos. That call drops
 * roaming regions that are no longer listed, rebuilds the local "PH" entry and then each roaming
 * entry of wholeDashboardPromos, keeping the user's selected package where it is still present.
 * Voucher offers and orders arrive through their own update methods and are re-sorted before being
 * published as StateFlows. The guide flag and the notification preference are read and written
 * through preferenceDomainManager in viewModelScope coroutines. The selected region lives in
 * Compose state and falls back to "PH" whenever its entry is missing.
 */
package ph.com.talribex.gomo.ui.home

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PreferenceDomainManager
import app.filter.VoucherUiOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notification.DashboardNotification
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosState
import ph.com.talribex.gomo.ui.home.dashboard.DashboardState
import ph.com.talribex.gomo.ui.home.dashboard.toActivePromoResult
import ph.com.talribex.gomo.ui.manager.VoucherOrderUiState
import ph.com.talribex.model.balance.BalanceType
import ph.com.talribex.model.offers.BannerType
import ph.com.talribex.model.offers.isContent
import ph.com.talribex.model.offers.isRoaming
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDacDonation
import ph.com.talribex.model.offers.domain.isDacRaffle
import ph.com.talribex.model.preference.DashboardGuideFlag

const val PH = "PH"

class HomeViewModel constructor(
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {

    /**
     * Starts in the loading state, so observers see loading until the first updateBalanceState
     * call replaces it.
     */
    private val _balancesUiState = MutableStateFlow(BalancesUiState(loading = true))
    val balancesUiState: StateFlow<BalancesUiState> get() = _balancesUiState.asStateFlow()

    private val _voucherOfferUiState = MutableStateFlow(VoucherOfferUiState(loading = true))
    val voucherOfferUiState: StateFlow<VoucherOfferUiState> get() = _voucherOfferUiState.asStateFlow()

    private val _voucherOrderUiState = MutableStateFlow(VoucherOrderUiState(true))
    val voucherOrderUiState: StateFlow<VoucherOrderUiState> get() = _voucherOrderUiState.asStateFlow()

    private val _dashboardGuideFlagState = MutableStateFlow(EyeGuideUiState())
    val dashboardGuideFlagState: StateFlow<EyeGuideUiState> get() = _dashboardGuideFlagState.asStateFlow()

    private val _bottomNavBarState = MutableLiveData<Boolean>()
    val bottomNavBarState: LiveData<Boolean> get() = _bottomNavBarState

    private val _dashboardNotification = MutableLiveData<DashboardNotification?>(null)
    val dashboardNotification: LiveData<DashboardNotification?> get() = _dashboardNotification

    /**
     * Key into wholeDashboardPromos for the region the UI shows; clearDashboard and
     * updateDashboardPromos reset it to "PH".
     */
    var currentCountryOrRegion: MutableState<String> =
        mutableStateOf("PH")

    /**
     * Reading the guide flag starts as soon as the view model is built, so no caller has to
     * request it.
     */
    init {
        loadGuideFlagPreference()
    }

    /**
     * Keyed by region name: "PH" holds the local balances and every other key is a roaming
     * dataName. Entries are rebuilt or copied in place on each updateDashboardPromos call, and the
     * previous entry is what lets a selected package survive a refresh.
     */
    val wholeDashboardPromos = mutableMapOf<String, DashboardState>()

    /**
     * Picks the data promo state for "PH". Without a stored entry there is no selection yet. With
     * a stored multi-promo entry, the old key is kept if the new map has a non-null result for it;
     * otherwise the choice falls to "UNLI", then "NO_EXPIRY", then the first non-null result. For
     * example, if "UNLI" was selected and the unlimited balance is gone, the map still holds the
     * "UNLI" key but with a null value, so the selection moves to "NO_EXPIRY" when that balance
     * exists.
     */
    private fun getCurrentSelectedLocalDataPromoState(localDataActivePromoMap: LinkedHashMap<String?, ActivePromosResult?>): ActivePromosState {
        val localDataPromoState: ActivePromosState
        wholeDashboardPromos["PH"].let {
            localDataPromoState = if (it == null) {
                // When called from handleLocalDashboardPromos the map always holds the "UNLI" and
                // "NO_EXPIRY" keys, even with null values, so it is not empty and a multi-promo
                // state results.
                if (localDataActivePromoMap.isEmpty()) {
                    ActivePromosState.SinglePromoState(null)
                } else {
                    ActivePromosState.MultiPromosState(null, localDataActivePromoMap)
                }
            } else {
                val currentLocalDataPromoState = wholeDashboardPromos["PH"]?.activeDataPromos
                if (currentLocalDataPromoState is ActivePromosState.MultiPromosState) {
                    var currentPromoKey = currentLocalDataPromoState.currentSelectedPromoKey.value
                    // The check is on the value, not the key, so a key that is present but maps to
                    // null also counts as gone.
                    if (localDataActivePromoMap[currentPromoKey] == null) {
                        if (localDataActivePromoMap["UNLI"] != null) {
                            currentPromoKey = "UNLI"
                        } else {
                            if (localDataActivePromoMap["NO_EXPIRY"] != null) {
                                currentPromoKey = "NO_EXPIRY"
                            } else {
                                val firstKey = localDataActivePromoMap.values.filterNotNull().firstOrNull()
                                currentPromoKey = "${(firstKey?.balanceType as? BalanceType.HasExpiryVolumeData)?.dataName}${(firstKey?.balanceType as? BalanceType.HasExpiryVolumeData)?.orderId}"
                            }
                        }
                    }
                    // Copying keeps the previous state's other fields while carrying the chosen
                    // key and the fresh map.
                    currentLocalDataPromoState.copy(currentPromoKey, localDataActivePromoMap)
                } else {
                    // The stored entry exists but holds no multi-promo data state, so a new one
                    // starts with no selection.
                    ActivePromosState.MultiPromosState(null, localDataActivePromoMap)
                }

            }
        }
        return localDataPromoState
    }

    /**
     * Builds the local data map in a fixed insertion order: "UNLI", then "NO_EXPIRY", then
     * content-type expiring balances. It then creates or refreshes the "PH" entry. Text and voice
     * are always single-promo states built from their volume balances.
     */
    private fun handleLocalDashboardPromos() {
        val localActivePromoMap = linkedMapOf<String?, ActivePromosResult?>()
        // for local balances
        val unliBalance = balancesUiState.value.balances?.data?.unlimitedBalance
        val volumeBalances = balancesUiState.value.balances?.data?.volumeBalance
        // map unliBalance
        localActivePromoMap["UNLI"] =
            unliBalance?.toActivePromoResult()
        // map volumeBalances
        localActivePromoMap["NO_EXPIRY"] =
            volumeBalances?.toActivePromoResult()

        // Only expiring data balances whose type is content are shown here. Sorting by endTime
        // puts the soonest expiry first in the linked map. Keys are dataName followed by
        // baseOrderId, so dataName "X" with baseOrderId "123" gives "X123". A repeated key
        // overwrites the value but keeps its first position.
        balancesUiState.value.balances?.data?.hasExpiryBalance?.filter { balance ->
            balance.balanceType is BalanceType.HasExpiryVolumeData && (balance.balanceType as BalanceType.HasExpiryVolumeData).type?.isContent() == true
        }?.sortedBy {
            it.endTime
        }?.forEach { balance ->
            localActivePromoMap["${(balance.balanceType as? BalanceType.HasExpiryVolumeData)?.dataName}${balance.baseOrderId}"] =
                balance.toActivePromoResult()
        }
        // for local balances
        if (!wholeDashboardPromos.keys.contains("PH")) {
            // Null when roamingRegions is null or lists no region named "PH"; the entry is still
            // stored with that null region.
            val defaultRegion = balancesUiState.value.roamingRegions?.find {
                it.name == "PH"
            }
            // Must run before the map write below, because it reads the stored "PH" entry to
            // decide whether to keep the selection.
            val localDataPromoState = getCurrentSelectedLocalDataPromoState(localActivePromoMap)
            wholeDashboardPromos["PH"] = DashboardState(
                region = defaultRegion,
                activeTextPromos = ActivePromosState.SinglePromoState(
                    balancesUiState.value.balances?.sms?.volumeBalance?.toActivePromoResult()
                ),
                activeDataPromos = localDataPromoState,
                activeVoicePromos = ActivePromosState.SinglePromoState(
                    balancesUiState.value.balances?.voice?.volumeBalance?.toActivePromoResult()
                )
            )
        } else {
            // The key is already present, so copy keeps the entry's other fields and only the
            // region and the three promo states are replaced.
            wholeDashboardPromos["PH"] =
                wholeDashboardPromos["PH"]?.copy(
                    region = balancesUiState.value.roamingRegions?.find {
                        it.name == "PH"
                    },
                    activeTextPromos = ActivePromosState.SinglePromoState(
                        balancesUiState.value.balances?.sms?.volumeBalance?.toActivePromoResult()
                    ),
                    activeDataPromos = getCurrentSelectedLocalDataPromoState(localActivePromoMap),
                    activeVoicePromos = ActivePromosState.SinglePromoState(
                        balancesUiState.value.balances?.voice?.volumeBalance?.toActivePromoResult()
                    )
                ) ?: DashboardState()
        }
    }

    /**
     * Removes every entry except "PH" whose key no longer matches a roamingRegions name. It does
     * nothing while the map holds at most one entry. For example, with regions named PH and JP and
     * keys PH, JP and KR, only KR is removed; if roamingRegions is null, every non-"PH" entry
     * goes.
     */
    private fun checkRoamingRegions() {
        if (wholeDashboardPromos.size > 1) {
            // removeIf on the entry set needs API 24. Older devices use an explicit iterator,
            // whose remove() deletes entries during the loop without a
            // ConcurrentModificationException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wholeDashboardPromos.entries.removeIf {
                    isStaleRoamingEntry(it)
                }
            } else {
                // Old way
                wholeDashboardPromos.entries.apply {
                    val it = iterator()
                    while (it.hasNext()) {
                        val entry = it.next()
                        if (isStaleRoamingEntry(entry)) {
                            it.remove()
                        }
                    }
                }
            }
        }
    }

    /**
     * An entry is stale when no roaming region carries its key as name; "PH" is exempt, so the
     * local entry survives even when the region list is null.
     */
    private fun isStaleRoamingEntry(
        entry: MutableMap.MutableEntry<String, DashboardState>
    ) = balancesUiState.value.roamingRegions?.find {
        it.name == entry.key
    } == null && entry.key != "PH"


    /**
     * Chooses the data state for a roaming region; its keys are order ids. A selected key that is
     * still present is kept; otherwise the first key, the one with the soonest endTime, becomes
     * selected. For example, with old selection "A", keys [B, A] keep "A" and keys [B, C] select
     * "B". A null or empty map clears the selection.
     */
    private fun getRoamingDataPromoState(
        region: String,
        activePromoMap: LinkedHashMap<String?, ActivePromosResult?>?
    ): ActivePromosState {
        // no state for this region yet
        if (!wholeDashboardPromos.keys.contains(region)) {
            return if (activePromoMap.isNullOrEmpty()) {
                ActivePromosState.SinglePromoState(null)
            } else {
                ActivePromosState.MultiPromosState(null, activePromoMap)
            }
        } else {
            val currentDataPromoState = wholeDashboardPromos[region]?.activeDataPromos
            // keep the selected package if it is still active
            if (currentDataPromoState is ActivePromosState.MultiPromosState) {
                var currentPromoKey: String? = currentDataPromoState.currentSelectedPromoKey.value
                if (!activePromoMap.isNullOrEmpty()) {
                    if (currentPromoKey != null) {
                        if (activePromoMap.keys.contains(currentPromoKey)) {
                            return currentDataPromoState.copy(currentPromoKey, activePromoMap)
                        }
                    }
                    currentPromoKey = activePromoMap.keys.firstOrNull()
                } else {
                    currentPromoKey = null
                }
                return currentDataPromoState.copy(currentPromoKey, activePromoMap)
            } else {
                // previous state was not a multi-promo state
                return ActivePromosState.MultiPromosState(currentPromos = activePromoMap)
            }
        }
    }

    /**
     * Follows the same selection rules as getRoamingDataPromoState, applied to the region's
     * activeTextPromos.
     */
    private fun getRoamingTextPromoState(
        region: String,
        activePromoMap: LinkedHashMap<String?, ActivePromosResult?>?
    ): ActivePromosState {
        // no state for this region yet
        if (!wholeDashboardPromos.keys.contains(region)) {
            return if (activePromoMap.isNullOrEmpty()) {
                ActivePromosState.SinglePromoState(null)
            } else {
                ActivePromosState.MultiPromosState(null, activePromoMap)
            }
        } else {
            val currentTextPromoState = wholeDashboardPromos[region]?.activeTextPromos
            // keep the selected package if it is still active
            if (currentTextPromoState is ActivePromosState.MultiPromosState) {
                var currentPromoKey: String? = currentTextPromoState.currentSelectedPromoKey.value
                if (!activePromoMap.isNullOrEmpty()) {
                    if (currentPromoKey != null) {
                        if (activePromoMap.keys.contains(currentPromoKey)) {
                            return currentTextPromoState.copy(currentPromoKey, activePromoMap)
                        }
                    }
                    currentPromoKey = activePromoMap.keys.firstOrNull()
                } else {
                    currentPromoKey = null
                }
                return currentTextPromoState.copy(currentPromoKey, activePromoMap)
            } else {
                // previous state was not a multi-promo state
                return ActivePromosState.MultiPromosState(currentPromos = activePromoMap)
            }
        }
    }

    /**
     * Follows the same selection rules as getRoamingDataPromoState, applied to the region's
     * activeVoicePromos.
     */
    private fun getRoamingVoicePromoState(
        region: String,
        activePromoMap: LinkedHashMap<String?, ActivePromosResult?>?
    ): ActivePromosState {
        // no state for this region yet
        if (!wholeDashboardPromos.keys.contains(region)) {
            return if (activePromoMap.isNullOrEmpty()) {
                ActivePromosState.SinglePromoState(null)
            } else {
                ActivePromosState.MultiPromosState(null, activePromoMap)
            }
        } else {
            val currentVoicePromoState = wholeDashboardPromos[region]?.activeVoicePromos
            // keep the selected package if it is still active
            if (currentVoicePromoState is ActivePromosState.MultiPromosState) {
                var currentPromoKey: String? = currentVoicePromoState.currentSelectedPromoKey.value
                if (!activePromoMap.isNullOrEmpty()) {
                    if (currentPromoKey != null) {
                        if (activePromoMap.keys.contains(currentPromoKey)) {
                            return currentVoicePromoState.copy(currentPromoKey, activePromoMap)
                        }
                    }
                    currentPromoKey = activePromoMap.keys.firstOrNull()
                } else {
                    currentPromoKey = null
                }
                return currentVoicePromoState.copy(currentPromoKey, activePromoMap)
            } else {
                // previous state was not a multi-promo state
                return ActivePromosState.MultiPromosState(currentPromos = activePromoMap)
            }
        }
    }

    /**
     * Groups roaming balances of each kind by region, then by order id, in three passes for SMS,
     * data and voice. Each pass keeps only roaming types and adds them in endTime order. Every
     * region seen in any pass gets an entry, so a region with only data still gets empty text and
     * voice states.
     */
    private fun handleRoamingDashboardPromos() {
        // for roaming balances
        val smsBalancesMap = linkedMapOf<String?, LinkedHashMap<String?, ActivePromosResult?>>()
        val dataBalancesMap = linkedMapOf<String?, LinkedHashMap<String?, ActivePromosResult?>>()
        val voiceBalancesMap = linkedMapOf<String?, LinkedHashMap<String?, ActivePromosResult?>>()
        val roamingRegionsKeys = mutableSetOf<String>()
        // for filter region
        balancesUiState.value.balances?.sms?.hasExpiryBalance?.filter { balance ->
            balance.balanceType is BalanceType.HasExpiryVolumeText && (balance.balanceType as BalanceType.HasExpiryVolumeText).type?.isRoaming() == true
        }?.sortedBy { balance ->
            balance.endTime
        }?.forEach { balance ->
            val balanceType = balance.balanceType as BalanceType.HasExpiryVolumeText
            // A balance with a null dataName is still grouped under a null key, but no region is
            // recorded for it, so it never reaches the dashboard.
            balanceType.dataName?.run { roamingRegionsKeys.add(this) }
            // For example, two roaming SMS balances with dataName "JP" and order ids "1" and "2"
            // end up as smsBalancesMap["JP"] = {"1": …, "2": …}, ordered by expiry.
            val smsBalances = smsBalancesMap[balanceType.dataName] // data name as region!
            if (smsBalances == null) {
                smsBalancesMap[balanceType.dataName] = linkedMapOf(
                    Pair(
                        balanceType.orderId,
                        balance.toActivePromoResult()
                    )
                )
            } else {
                smsBalances[balanceType.orderId] = balance.toActivePromoResult()
            }
        }
        // for filter region
        balancesUiState.value.balances?.data?.hasExpiryBalance?.filter { balance ->
            balance.balanceType is BalanceType.HasExpiryVolumeData && (balance.balanceType as BalanceType.HasExpiryVolumeData).type?.isRoaming() == true
        }?.sortedBy { balance ->
            balance.endTime
        }?.forEach { balance ->
            val balanceType = balance.balanceType as BalanceType.HasExpiryVolumeData
            balanceType.dataName?.run { roamingRegionsKeys.add(this) }
            val dataBalances = dataBalancesMap[balanceType.dataName] // data name as region!
            if (dataBalances == null) {
                dataBalancesMap[balanceType.dataName] = linkedMapOf(
                    Pair(
                        balanceType.orderId,
                        balance.toActivePromoResult()
                    )
                )
            } else {
                dataBalances[balanceType.orderId] = balance.toActivePromoResult()
            }
        }
        // for filter region
        balancesUiState.value.balances?.voice?.hasExpiryBalance?.filter { balance ->
            balance.balanceType is BalanceType.HasExpiryVolumeVoice && (balance.balanceType as BalanceType.HasExpiryVolumeVoice).type?.isRoaming() == true
        }?.sortedBy { balance ->
            balance.endTime
        }?.forEach { balance ->
            val balanceType = balance.balanceType as BalanceType.HasExpiryVolumeVoice
            balanceType.dataName?.run { roamingRegionsKeys.add(this) }
            val voiceBalances = voiceBalancesMap[balanceType.dataName] // data name as region!
            if (voiceBalances == null) {
                voiceBalancesMap[balanceType.dataName] = linkedMapOf(
                    Pair(
                        balanceType.orderId,
                        balance.toActivePromoResult()
                    )
                )
            } else {
                voiceBalances[balanceType.orderId] =
                    balance.toActivePromoResult()
            }
        }
        // foreach to roamingRegionsKeys
        roamingRegionsKeys.forEach { region ->

            if (!wholeDashboardPromos.keys.contains(region)) {
                // Null when the region name from the balances is absent from roamingRegions.
                val currentRegion = balancesUiState.value.roamingRegions?.find { item ->
                    item.name == region
                }
                // The state getters read the entry still stored for this region, so they run
                // before the map is written.
                val activeSmsPromosState = getRoamingTextPromoState(region, smsBalancesMap[region])
                val activeDataPromosState = getRoamingDataPromoState(region, dataBalancesMap[region])
                val activeVoicePromosState =
                    getRoamingVoicePromoState(region, voiceBalancesMap[region])
                wholeDashboardPromos[region] = DashboardState(
                    region = currentRegion,
                    activeTextPromos = activeSmsPromosState,
                    activeDataPromos = activeDataPromosState,
                    activeVoicePromos = activeVoicePromosState
                )
            } else {
                // Copying keeps the entry's other fields. The getters compare against the stored
                // states, so selections survive the refresh.
                wholeDashboardPromos[region] = wholeDashboardPromos[region]?.copy(
                    region = balancesUiState.value.roamingRegions?.find { item ->
                        item.name == region
                    },
                    activeTextPromos = getRoamingTextPromoState(region, smsBalancesMap[region]),
                    activeDataPromos = getRoamingDataPromoState(
                        region,
                        dataBalancesMap[region]
                    ),
                    activeVoicePromos = getRoamingVoicePromoState(
                        region,
                        voiceBalancesMap[region]
                    )
                ) ?: DashboardState()
            }
        }

    }

    /**
     * Sets loading synchronously and then reads the flag in a coroutine. On error the earlier flag
     * is kept and only the error is recorded.
     */
    private fun loadGuideFlagPreference() {
        _dashboardGuideFlagState.value = _dashboardGuideFlagState.value.copy(loading = true)
        viewModelScope.launch {
            val dashboardGuideFlag = preferenceDomainManager.getDashboardGuideFlag()
            if (dashboardGuideFlag.error == null) {
                _dashboardGuideFlagState.value = _dashboardGuideFlagState.value.copy(
                    loading = false,
                    dashboardGuideFlag = dashboardGuideFlag.value
                )
            } else {
                _dashboardGuideFlagState.value = _dashboardGuideFlagState.value.copy(
                    loading = false,
                    error = dashboardGuideFlag.error
                )
            }
        }
    }

    /**
     * compareBy sorts false before true, so each priority flag pushes matching offers toward the
     * end, and asReversed then brings them to the front. A raffle offer therefore beats a "for
     * you" offer, because it is compared first. Among offers that tie on every flag, the later
     * startTime comes first after the reversal.
     */
    private fun offerSortingByDefault(offers: List<OfferItem>): List<OfferItem> {
        val sortedOffers =
            offers.sortedWith(
                compareBy<OfferItem> { it.isDacRaffle }  // Top Priority: Raffle(s)
                    .thenBy { it.isForYou == true } // Second Priority: For you
                    .thenBy { it.bannerType == BannerType.ANNIVERSARY } // Third Priority: Anniversary
                    .thenBy { it.bannerType == BannerType.FLASH_DEAL }  // Fourth Priority: Flash Deal
                    .thenBy { it.bannerType == BannerType.NEW } // Fifth Priority: New Offers
                    .thenBy { it.bannerType == BannerType.HOT } // Sixth Priority: Hot Offers
                    .thenBy { it.isDacDonation } // Seventh Priority: Donation
                    .thenBy { it.bannerType == BannerType.EXCLUSIVE }
                    .thenBy { it.bannerType != BannerType.NONE } // Lowest Priority: None
                    .thenBy { it.startTime }
            )
        return sortedOffers.asReversed()
    }

    /**
     * Each flag that is true pushes an order later, and status matching is case-sensitive. The
     * resulting order is: orders matching no flag, then unused "Expiring", unused "active", used
     * non-expired, used expired, and last unused expired orders. Within a group, negating the
     * creation time puts the newest first. A missing time uses Long.MIN_VALUE and sorts ahead of
     * the others.
     */
    private fun orderSortingByDefault(orders: List<VoucherUiOrder>): List<VoucherUiOrder> {
        return orders.sortedWith(compareBy<VoucherUiOrder> { it.status == "Expired" && !it.isUsed() }
            .thenBy { it.status == "Expired" && it.isUsed() }
            .thenBy { it.status != "Expired" && it.isUsed() }
            .thenBy { it.status == "active" && !it.isUsed() }
            .thenBy { it.status == "Expiring" && !it.isUsed() }
            .thenBy { it.orderSummary?.orderCreationTime?.times(-1) ?: Long.MIN_VALUE })
    }

    /**
     * Saves whatever flag the state holds, using DashboardGuideFlag(0) when it is null; the write
     * runs in a coroutine.
     */
    private fun storeDashboardGuideFlagPreference() {
        viewModelScope.launch {
            preferenceDomainManager.saveDashboardGuideFlag(
                _dashboardGuideFlagState.value.dashboardGuideFlag ?: DashboardGuideFlag(0)
            )
        }
    }

    /**
     * Dropping every entry also drops the remembered package selections, so the next
     * updateDashboardPromos rebuilds all regions with no selection.
     */
    fun clearDashboard() {
        wholeDashboardPromos.clear()
        currentCountryOrRegion.value = "PH"
    }

    /**
     * The result reaches the LiveData asynchronously, once the preference read returns.
     */
    fun getDashboardNotificationPreference() {
        viewModelScope.launch {
            _dashboardNotification.value = preferenceDomainManager.getDashboardNotification()
        }
    }
    /**
     * Null while balances are not loaded or there is no unlimited data balance.
     */
    fun getUNLIDataOrderId(): String? {
        val unliBalance = balancesUiState.value.balances?.data?.unlimitedBalance
        return unliBalance?.baseOrderId
    }

    fun onBottomNavStateChange(visible: Boolean) {
        _bottomNavBarState.value = visible
    }

    fun onSwitchCurrentCountryOrRegion(region: String) {
        currentCountryOrRegion.value = region
    }

    /**
     * The balances must be stored first, because every dashboard helper reads
     * balancesUiState.value rather than taking a parameter.
     */
    fun updateBalanceState(balanceUiState: BalancesUiState) {
        _balancesUiState.value = _balancesUiState.value.copy(
            loading = balanceUiState.loading,
            balances = balanceUiState.balances,
            roamingRegions = balanceUiState.roamingRegions,
            error = balanceUiState.error,
            isEmpty = balanceUiState.isEmpty
        )
        updateDashboardPromos()
    }

    /**
     * Updates the in-memory flag first, so the save that follows writes this new value.
     */
    fun updateDashboardGuideFlag() {
        _dashboardGuideFlagState.value =
            _dashboardGuideFlagState.value.copy(dashboardGuideFlag = DashboardGuideFlag(2))
        storeDashboardGuideFlagPreference()
    }

    /**
     * The reload is started only after the save call returns inside the same coroutine, so the
     * value read back includes this change.
     */
    fun updateDashboardNotificationPreference(content: String, isClose: Boolean) {
        viewModelScope.launch {
            preferenceDomainManager.saveDashboardNotification(content, isClose)
            getDashboardNotificationPreference()
        }
    }

    /**
     * Order matters: stale roaming entries go first, then "PH" and the roaming regions are
     * rebuilt. The region check runs last, after "PH" is guaranteed to exist, so the fallback key
     * is always present.
     */
    fun updateDashboardPromos() {
        checkRoamingRegions()
        handleLocalDashboardPromos()
        handleRoamingDashboardPromos()
        if (!wholeDashboardPromos.keys.contains(currentCountryOrRegion.value)) {
            onSwitchCurrentCountryOrRegion(region = "PH")
        }
    }

    /**
     * A new state is built with the offers re-sorted; a null list stays null.
     */
    fun updateVoucherOfferState(voucherOfferUiState: VoucherOfferUiState) {
        _voucherOfferUiState.value = VoucherOfferUiState(
            loading = voucherOfferUiState.loading, voucherOffers =
            voucherOfferUiState.voucherOffers?.let {
                offerSortingByDefault(it)
            },
            error = voucherOfferUiState.error, isEmpty = voucherOfferUiState.isEmpty
        )
    }

    /**
     * copy keeps every other field of the incoming state and replaces only the order list with its
     * sorted form; a null list stays null.
     */
    fun updateVoucherOrderState(voucherOrderUiState: VoucherOrderUiState) {
        _voucherOrderUiState.value =
            voucherOrderUiState.copy(voucherOrders = voucherOrderUiState.voucherOrders?.let {
                orderSortingByDefault(
                    it
                )
            })
    }

}
