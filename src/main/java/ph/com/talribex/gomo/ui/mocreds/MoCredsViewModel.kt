/*
 * Holds the state behind the credits offer screen: the offer list with its category and sorting
 * chips, the quick category tabs, balances, order results, a raffle countdown and the onboarding
 * guide flags. New offers arrive through updateOffersFilter, which rebuilds the tabs with
 * settleOffers and stores both the full list and the filtered, sorted list. applySelectedFilter
 * and onToggleCategoryTab recompute the filtered list from the chips. updateRaffleConfig stores
 * the raffle config, restarts the countdown and reruns the offer filter, so the Raffle tab and
 * raffle offers follow the raffle status. Guide flags are loaded from preferences on creation and
 * saved each time one is marked.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.os.CountDownTimer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PreferenceDomainManager
import app.feedback.ScreenItem
import app.offer.DacOfferItemState
import app.offer.LayoutSlot
import app.offer.OfferSelectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.manager.CreateOrderUiState
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.model.offers.BannerType
import ph.com.talribex.model.offers.DACConstant
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.isDacDonation
import ph.com.talribex.model.offers.domain.isDacRaffle
import ph.com.talribex.model.offers.domain.isDacVoucher
import ph.com.talribex.model.preference.DacGuideFlag

/**
 * Pads to at least two digits with leading zeros: 5 becomes "05", while 12 stays "12".
 */
internal fun Long.formattedDoubleDigits(): String {
    return String.format("%02d", this)
}


class MoCredsViewModel(private val preferenceDomainManager: PreferenceDomainManager) : ViewModel() {
    private val _bottomNavBarState = MutableLiveData<Boolean>()
    val bottomNavBarState: LiveData<Boolean> = _bottomNavBarState

    /**
     * null means no pending request. requestToCloseBottomSheet sets it to true, and the value
     * stays true until resetCloseBottomSheet clears it back to null.
     */
    private val _shouldCloseBottomSheet = MutableLiveData<Boolean?>(null)
    val shouldCloseBottomSheet: LiveData<Boolean?> = _shouldCloseBottomSheet

    /**
     * Guide anchors are keyed by step index in itemsById, which onGuideCaseAdd fills;
     * selectedIndex is the current step.
     */
    val guideCaseState: OfferSelectionState = OfferSelectionState()

    private val _dacGuideFlag = MutableStateFlow(DacGuideFlag())
    val dacGuideFlag: StateFlow<DacGuideFlag> = _dacGuideFlag.asStateFlow()

    private val _createOrderState = MutableStateFlow(CreateOrderUiState(false))
    val createOrderState: StateFlow<CreateOrderUiState> = _createOrderState.asStateFlow()

    private val _raffleConfigUiState = MutableStateFlow(RaffleConfigurationUiState())
    /**
     * This is read by settleOffers, updateOffersFilter and the countdown, but it is not exposed.
     */
    private val raffleConfigUiState = _raffleConfigUiState.asStateFlow()
    /**
     * Only one timer runs at a time: each start cancels the previous one, and onCleared cancels
     * the last.
     */
    private var countDownTimer: CountDownTimer? = null
    private val _raffleCountdownState = MutableStateFlow(RaffleCountdownState())
    val raffleCountdownState: StateFlow<RaffleCountdownState> = _raffleCountdownState.asStateFlow()

    /**
     * This block sits after _dacGuideFlag because initializers and init blocks run in declaration
     * order, so the flag must already exist when the load coroutine writes to it.
     */
    init {
        loadGuideFlagPreference()
    }

    private val _filterUiState = MutableStateFlow(FilterDacUiState())
    val filterUiState: StateFlow<FilterDacUiState> = _filterUiState.asStateFlow()

    private val _balancesUiState = MutableStateFlow(BalancesUiState(false))
    val balancesUiState: StateFlow<BalancesUiState> = _balancesUiState.asStateFlow()

    // Banner tabs found among the loaded offers
    val bannerTabs: MutableSet<String> = mutableSetOf()

    // Quick Tab
    var categoryTabs: List<String> = ALL_QUICK_TABS
    /**
     * The sorted set of category names seen in the last load, plus Raffle when requested;
     * settleOffers rebuilds it.
     */
    var filterCategories: Set<String> = setOf()

    /**
     * This is Compose state, so readers recompose when it changes. indexOf gives -1 when the chip
     * name is not among categoryTabs.
     */
    var currentSelectedCategoryTabIndex by mutableStateOf(0)

    var isBottomSheetShowing = false

    /**
     * True after the user toggles to index 0, or to a clamped negative index. While it is true,
     * settleOffers falls back to All instead of jumping to Raffle.
     */
    private var isToggleAllTab = false

    var selectedId: String? = null

    /**
     * Stamped by updateBalanceState on every update, including loading and error updates.
     */
    var balancesRefreshTime = System.currentTimeMillis()

    /**
     * The first matching branch wins. "All" keeps every offer, "Just For You" keeps only isForYou
     * == true, and a chip equal to the offer's banner name keeps that offer. Any other chip needs
     * a matching category; offers with null categories are dropped.
     */
    private fun filterByCategory(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.filter { dacOffer ->
            when {
                // All (Chip: Select All)
                filterUiState.value.categoryChip.name == ALL_QUICK_TABS[0] -> true
                // Just For You
                filterUiState.value.categoryChip.name == "Just For You" -> dacOffer.offerItem.isForYou == true
                // Banner Tag
                filterUiState.value.categoryChip.name ==  dacOffer.offerItem.bannerType.bannerName -> true
                // Others
                else -> dacOffer.offerItem.categories?.contains(filterUiState.value.categoryChip.name) == true
            }
        }
    }

    /**
     * The exact chip text selects the order. Empty or unrecognised text falls through to the
     * default order.
     */
    private fun filterBySorting(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        if (filterUiState.value.sortingChip.name != "") {
            when (filterUiState.value.sortingChip.name) {
                "A-Z" -> {
                    return sortingByAZ(offers)
                }
                "Z-A" -> {
                    return sortingByZA(offers)
                }
                "Newest first" -> {
                    return sortingByNF(offers)
                }
                "Oldest first" -> {
                    return sortingByOF(offers)
                }
                "GB: Highest First" -> {
                    return sortingByHighestFirst(offers)
                }
                "GB: Lowest First" -> {
                    return sortingByLowestFirst(offers)
                }
            }
        }
        return sortingByDefault(offers)
    }

    /**
     * Rebuilds the tabs and filterCategories from a load and re-picks the selected category chip;
     * it does not touch the offer lists. Categories listed in DACConstant.SUB_CATEGORY and
     * "Content" never become tabs.
     */
    private fun settleOffers(dacOffers: List<DacOfferItemState>?, showRaffle: Boolean = false) {
        var currentCategory = _filterUiState.value.categoryChip.name
        val loadedTabs = mutableSetOf<String>()
        categoryTabs = listOf(ALL_QUICK_TABS[0])
        bannerTabs.clear()

        // categoryTabs is recomputed after every offer, so only the value after the last offer
        // counts. With no offers it stays as just All, with no Raffle tab even when the raffle is
        // enabled.
        dacOffers?.forEach { offer ->
            offer.offerItem.categories?.forEach { category ->
                if (!DACConstant.SUB_CATEGORY.contains(category) && category != "Content"){
                    loadedTabs.add(category)
                }
            }
            if (offer.offerItem.isForYou == true) loadedTabs.add("Just For You")
            if (NEED_BANNER_TABS.contains(offer.offerItem.bannerType.bannerName)
                && offer.offerItem.bannerType == BannerType.FLASH_DEAL) {
                // bannerTabs is rebuilt on each load, so a flash-deal tab goes once its offers do.
                bannerTabs.add(offer.offerItem.bannerType.bannerName)
            }
            // Keeps the order of ALL_QUICK_TABS. A tab appears if an offer carried it as a
            // category (Raffle excluded), if it is a banner tab, if it is All, or, for Raffle, if
            // the raffle config is enabled. Category names missing from ALL_QUICK_TABS never
            // become tabs.
            categoryTabs = ALL_QUICK_TABS.filter {
                ((loadedTabs.contains(it) && it != "Raffle")
                        || bannerTabs.contains(it) || it == ALL_QUICK_TABS[0])
                        || (it == "Raffle" && raffleConfigUiState.value.raffleConfig?.enable == true)
            }
        }

        // This is added after the tabs are built, so it only affects filterCategories.
        if (showRaffle) loadedTabs.add("Raffle")

        filterCategories = loadedTabs.sorted().toSet()

        // Priority: keep the current chip if it is still present; otherwise jump to Raffle unless
        // the user last picked All; otherwise fall back to All. Example: chip Lifestyle, no
        // Lifestyle offers, Raffle tab shown and isToggleAllTab false, so Raffle is selected.
        if (filterCategories.contains(currentCategory) || bannerTabs.contains(currentCategory)) {
            currentSelectedCategoryTabIndex = categoryTabs.indexOf(currentCategory)
        } else if (categoryTabs.contains("Raffle") && !isToggleAllTab) {
            currentCategory = "Raffle"
            currentSelectedCategoryTabIndex = categoryTabs.indexOf(currentCategory)
        } else {
            currentCategory = ALL_QUICK_TABS[0]
            currentSelectedCategoryTabIndex = 0
        }

        _filterUiState.value = _filterUiState.value.copy(
            categoryChip = ScreenItem(currentCategory)
        )
    }


    /**
     * Commits the pending chips. It rebuilds dacOffersViaFilter from dacOffers (an empty list when
     * dacOffers is null) and copies the chips into the temp chips that cancelSelectFilter restores
     * from.
     */
    fun applySelectedFilter() {
        val filteredOffers: List<DacOfferItemState>? = filterUiState.value.dacOffers?.let { filterBySorting(filterByCategory(it)) }
        _filterUiState.value = _filterUiState.value.copy(
            dacOffersViaFilter = filteredOffers ?: listOf(),
            tempCategoryChip = filterUiState.value.categoryChip,
            tempSortingChip = filterUiState.value.sortingChip
        )
        currentSelectedCategoryTabIndex = categoryTabs.indexOf(filterUiState.value.categoryChip.name)
    }

    /**
     * Searches the stored full list, not the filtered one, and returns null when no offer matches.
     */
    fun getDacOfferItemByOfferId(offerId: String): DacOfferItemState? {
        return filterUiState.value.dacOffers?.find { it.offerItem.offerID == offerId }
    }

    /**
     * A later registration for the same index replaces the earlier one.
     */
    fun onGuideCaseAdd(guideAnchorTarget: LayoutSlot) {
        guideCaseState.itemsById[guideAnchorTarget.index] = guideAnchorTarget
    }

    /**
     * Tapping the chip that is already selected resets it to All. The change stays pending until
     * applySelectedFilter.
     */
    fun tempUpdateSelectedCategoryChip(selectedChip: ScreenItem) {
        if (selectedChip.name == filterUiState.value.categoryChip.name) {
            _filterUiState.value = _filterUiState.value.copy(
                categoryChip = ScreenItem(ALL_QUICK_TABS[0])
            )
        } else {
            _filterUiState.value = _filterUiState.value.copy(
                categoryChip = selectedChip
            )
        }
    }

    /**
     * Tapping the current sorting chip again clears it to empty text, which filterBySorting treats
     * as the default order.
     */
    fun tempUpdateSelectedSortingChip(selectedChip: ScreenItem) {
        if (selectedChip.name == filterUiState.value.sortingChip.name) {
            _filterUiState.value = _filterUiState.value.copy(
                sortingChip = ScreenItem("")
            )
        } else {
            _filterUiState.value = _filterUiState.value.copy(
                sortingChip = selectedChip
            )
        }
    }

    /**
     * Raffle offers are kept only while the raffle config is enabled and Selling; with no config
     * they are dropped.
     */
    fun updateOffersFilter(filterDacUiState: FilterDacUiState, showRaffle: Boolean = false) {
        // This is reset first, so a null offer list leaves only the All tab.
        categoryTabs = listOf(ALL_QUICK_TABS[0])
        filterDacUiState.dacOffers?.let {
            // Tabs are built from the unfiltered list, so raffle offers count toward tabs even
            // when they are dropped below.
            settleOffers(it,showRaffle)
        }
        val filteredDacOffer = filterDacUiState.dacOffers?.filter {
            if (it.offerItem.isDacRaffle) {
                raffleConfigUiState.value.raffleConfig?.let { raffleConfig ->
                    raffleConfig.enable && raffleConfig.raffleStatus == RaffleStatus.Selling
                } ?: false
            } else {
                true
            }
        }
        _filterUiState.value = _filterUiState.value.copy(
            loading = filterDacUiState.loading,
            dacOffers = filteredDacOffer,
            error = filterDacUiState.error,
            isEmpty = filterDacUiState.isEmpty,
            dacOffersViaFilter = filterDacUiState.dacOffers?.let {
                // Applies the chip that settleOffers just picked to the raffle-checked offers; a
                // null load gives an empty list.
                filterBySorting(filterByCategory(filteredDacOffer ?: listOf()))
            } ?: listOf()
        )
    }

    /**
     * Takes the returned holder's current value once. A null value leaves the default DacGuideFlag
     * in place.
     */
    private fun loadGuideFlagPreference() {
        viewModelScope.launch {
            preferenceDomainManager.loadDacGuideFlag().value?.let { flag ->
                _dacGuideFlag.value = flag
            }
        }
    }

    /**
     * Vouchers and donations sort by the partner name of their first non-raffle product, and other
     * offers by name. Null keys sort first, and the comparison is case-sensitive.
     */
    private fun sortingByAZ(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.sortedBy { offer ->
            if ((offer.offerItem.isDacVoucher || offer.offerItem.isDacDonation)) {
                offer.offerItem.products?.firstOrNull { it.type != ProductType.RAFFLE }?.partnerName
            } else {
                offer.offerItem.name
            }
        }
    }

    /**
     * compareBy sorts ascending, with false before true, and each later key only breaks ties.
     * asReversed then flips the result. The order becomes raffle first, then for-you, anniversary,
     * flash deal, new, hot, donation, exclusive and any other banner. Within each group the latest
     * startTime comes first.
     */
    private fun sortingByDefault(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.sortedWith(compareBy<DacOfferItemState>(
            { it.offerItem.isDacRaffle },
            { it.offerItem.isForYou == true },
            { it.offerItem.bannerType == BannerType.ANNIVERSARY },
            { it.offerItem.bannerType == BannerType.FLASH_DEAL },
            { it.offerItem.bannerType == BannerType.NEW },
            { it.offerItem.bannerType == BannerType.HOT },
            { it.offerItem.isDacDonation },
            { it.offerItem.bannerType == BannerType.EXCLUSIVE },
            { it.offerItem.bannerType != BannerType.NONE },
            { it.offerItem.startTime }
        )).asReversed()
    }

    private fun sortingByHighestFirst(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.sortedByDescending { offer ->
            offer.offerItem.avail
        }
    }

    private fun sortingByLowestFirst(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.sortedBy { offer ->
            offer.offerItem.avail
        }
    }

    /**
     * The latest startTime comes first; sortingByOF below is the ascending counterpart.
     */
    private fun sortingByNF(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.sortedByDescending { offer ->
            offer.offerItem.startTime
        }
    }

    private fun sortingByOF(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return offers.sortedBy { offer ->
            offer.offerItem.startTime
        }
    }

    /**
     * The reverse of A-Z, so offers with null keys land last.
     */
    private fun sortingByZA(offers: List<DacOfferItemState>): List<DacOfferItemState> {
        return sortingByAZ(offers).asReversed()
    }

    /**
     * Expects at least eight characters in DDHHMMSS form, since substring throws on shorter input;
     * a pair that is not a number counts as 0. Example: "00230000" gives Within1Day, "07000000"
     * gives MoreThan7Days and "00000000" gives Closed.
     */
    fun getRaffleCountdownType(remainingFormattedTime: String): RaffleCountdownType {
        val days = remainingFormattedTime.substring(0, 2).toIntOrNull() ?: 0
        val hours = remainingFormattedTime.substring(2, 4).toIntOrNull() ?: 0
        val minutes = remainingFormattedTime.substring(4, 6).toIntOrNull() ?: 0
        val seconds = remainingFormattedTime.substring(6, 8).toIntOrNull() ?: 0

        return when {
            (days == 0 && hours == 0 && minutes == 0 && seconds == 0) -> RaffleCountdownType.Closed
            days >= 7 -> RaffleCountdownType.MoreThan7Days
            days >= 1 -> RaffleCountdownType.OneTo7Days
            else -> RaffleCountdownType.Within1Day
        }
    }

    /**
     * Runs only when the config is loaded without error and has a status other than NoRaffle,
     * Exception, WaitingWinners or Publicity. In every other case the existing timer and countdown
     * state are left as they are.
     */
    private fun startRaffleCountdownTimer(onFinishCallBack: () -> Unit) {
        if (
            !_raffleConfigUiState.value.loading
            && _raffleConfigUiState.value.error == null
            && _raffleConfigUiState.value.raffleConfig?.raffleStatus != null
            && _raffleConfigUiState.value.raffleConfig?.raffleStatus != RaffleStatus.NoRaffle
            && _raffleConfigUiState.value.raffleConfig?.raffleStatus != RaffleStatus.Exception
            && _raffleConfigUiState.value.raffleConfig?.raffleStatus != RaffleStatus.WaitingWinners
            && _raffleConfigUiState.value.raffleConfig?.raffleStatus != RaffleStatus.Publicity
        ) {
            val endTime = _raffleConfigUiState.value.raffleConfig?.endTime ?: 0L
            val serverTime = _raffleConfigUiState.value.raffleConfig?.currentServerTime ?: 0L
            // Both times come from the config, not the device clock. Example: end 1,000,000 and
            // server 400,000 give 600,000 ms, which is ten minutes ticking every second. A missing
            // end time gives zero or less, and the countdown closes at once.
            val countdownTime = endTime - serverTime

            if (countdownTime > 0L) {
                startTimer(
                    countdownTime,
                ) {
                    onFinishCallBack()
                }
            } else {
                countDownTimer?.cancel()
                countDownTimer = null
                _raffleCountdownState.value = _raffleCountdownState.value.copy(
                    raffleCountdownType = RaffleCountdownType.Closed,
                    remainingFormattedTime = "00000000"
                )
            }
        }
    }

    private fun startTimer(
        countdownTime: Long,
        onFinishCallback: () -> Unit,
    ) {
        // Tick every second within the last day (plus a minute), otherwise every minute
        val interval = if (countdownTime <= 86460000L) 1000L else 60000L
        countDownTimer?.cancel()
        countDownTimer = null
        // Cancelling before replacing keeps a single live timer; the old one's ticks would
        // otherwise keep overwriting the state.
        countDownTimer = object : CountDownTimer(countdownTime, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second, which
                // gives "01010101".
                val days = (millisUntilFinished / 86400000L).formattedDoubleDigits()
                val hours = ((millisUntilFinished % 86400000L) / 3600000L).formattedDoubleDigits()
                val minutes = ((millisUntilFinished % 3600000L) / 60000L).formattedDoubleDigits()
                val seconds = ((millisUntilFinished % 60000L) / 1000L).formattedDoubleDigits()
                val formattedTime = "$days$hours$minutes$seconds"

                _raffleCountdownState.value = _raffleCountdownState.value.copy(
                    raffleCountdownType = getRaffleCountdownType(formattedTime),
                    remainingFormattedTime = formattedTime
                )

                // Switches from minute ticks to second ticks by restarting with the remaining
                // time. The extra minute in the threshold means a minute tick falls inside the
                // window before the last day begins.
                if (millisUntilFinished <= 86460000L && interval > 1000L) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                    startTimer(millisUntilFinished, onFinishCallback)
                }
            }

            // Writes the closed state first, then drops the timer, then notifies the caller.
            override fun onFinish() {
                _raffleCountdownState.value = _raffleCountdownState.value.copy(
                    raffleCountdownType = RaffleCountdownType.Closed,
                    remainingFormattedTime = "00000000"
                )
                countDownTimer?.cancel()
                countDownTimer = null
                onFinishCallback()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Saves the flag value as it is when the coroutine runs.
     */
    private fun storeDacGuideFlagPreference() {
        viewModelScope.launch {
            preferenceDomainManager.saveDacGuideFlag(_dacGuideFlag.value)
        }
    }

    /**
     * Restores the chips last committed by applySelectedFilter or onToggleCategoryTab; the offer
     * lists are left unchanged.
     */
    fun cancelSelectFilter() {
        _filterUiState.value = _filterUiState.value.copy(
            categoryChip = filterUiState.value.tempCategoryChip,
            sortingChip = filterUiState.value.tempSortingChip,
        )
    }

    fun onBottomNavStateChange(visible: Boolean) {
        _bottomNavBarState.value = visible
    }

    /**
     * A move from step 2 to step 3 or 4 waits 300 ms; every other move is applied at once.
     */
    fun onGuideStepIncrease(nextTarget: Int) {
        if (guideCaseState.selectedIndex == 2 && (nextTarget == 3 || nextTarget == 4)) {
            viewModelScope.launch {
                delay(300)
                guideCaseState.selectedIndex = nextTarget
            }
        } else guideCaseState.selectedIndex = nextTarget
    }

    /**
     * A negative index, for example a tab that toggleQuickTabTo could not find, is clamped to 0,
     * which is All. An index past the end of categoryTabs throws.
     */
    fun onToggleCategoryTab(index: Int) {
        isToggleAllTab = (if (index < 0) 0 else index) == 0
        currentSelectedCategoryTabIndex = if (index < 0) 0 else index
        _filterUiState.value = _filterUiState.value.copy(
            tempCategoryChip = ScreenItem(categoryTabs[currentSelectedCategoryTabIndex]),
            categoryChip = ScreenItem(categoryTabs[currentSelectedCategoryTabIndex])
        )
        applySelectedFilter()
    }

    fun requestToCloseBottomSheet() {
        _shouldCloseBottomSheet.value = true
    }

    fun resetCloseBottomSheet() {
        _shouldCloseBottomSheet.value = null
    }

    /**
     * While offers or the raffle config are loading, this polls every 100 ms in viewModelScope. It
     * then looks the tab up in categoryTabs as it stands at that point; a missing tab selects All.
     */
    fun toggleQuickTabTo(quickTab: String) {
        if (_filterUiState.value.loading || _raffleConfigUiState.value.loading) {
            viewModelScope.launch {
                while (_filterUiState.value.loading || _raffleConfigUiState.value.loading) {
                    delay(100)
                }
                onToggleCategoryTab(categoryTabs.indexOf(quickTab))
            }
        } else {
            onToggleCategoryTab(categoryTabs.indexOf(quickTab))
        }
    }

    fun updateBalanceState(balanceUiState: BalancesUiState) {
        balancesRefreshTime = System.currentTimeMillis()
        _balancesUiState.value = _balancesUiState.value.copy(
            loading = balanceUiState.loading,
            balances = balanceUiState.balances,
            UNLIBalance = balanceUiState.UNLIBalance,
            error = balanceUiState.error,
            isEmpty = balanceUiState.isEmpty,
        )
    }

    fun updateConfirmResultSummaryGuideFlag() {
        _dacGuideFlag.value = _dacGuideFlag.value.copy(confirmCurrentVersion = 1)
        storeDacGuideFlagPreference()
    }

    fun updateOfferListGuideFlag() {
        _dacGuideFlag.value = _dacGuideFlag.value.copy(offerCurrentVersion = 1)
        storeDacGuideFlagPreference()
    }

    fun updateOrdersState(orderUiState: CreateOrderUiState) {
        _createOrderState.value = _createOrderState.value.copy(
            loading = orderUiState.loading,
            orderSummary = orderUiState.orderSummary,
            error = orderUiState.error,
            isEmpty = orderUiState.isEmpty
        )
    }

    /**
     * The whole state is stored first. While it is loading, nothing else happens. A sync request
     * restarts only the countdown. Otherwise the offers are refiltered, with the Raffle category
     * shown for WaitingSell, Selling, WaitingWinners and Publicity.
     */
    fun updateRaffleConfig(raffleConfigUiState: RaffleConfigurationUiState, onFinishCallback: () -> Unit) {
        _raffleConfigUiState.value = raffleConfigUiState
        if (!raffleConfigUiState.loading) {
            startRaffleCountdownTimer { onFinishCallback() }
            if (raffleConfigUiState.syncRequest) {
                return
            } else updateOffersFilter(
                _filterUiState.value,
                raffleConfigUiState.raffleConfig?.raffleStatus == RaffleStatus.WaitingSell
                        || raffleConfigUiState.raffleConfig?.raffleStatus == RaffleStatus.Selling
                        || raffleConfigUiState.raffleConfig?.raffleStatus == RaffleStatus.WaitingWinners
                        || raffleConfigUiState.raffleConfig?.raffleStatus == RaffleStatus.Publicity
            )
        }
    }

    /**
     * Only the loading flag changes; toggleQuickTabTo waits on it.
     */
    fun updateUiLoadingState(loading: Boolean) {
        _filterUiState.value = _filterUiState.value.copy(
            loading = loading
        )
    }

    /**
     * Each guide-flag marker sets its own version field to 1 and persists the whole flag.
     */
    fun updateVoucherBottomDetailsGuideFlag() {
        _dacGuideFlag.value = _dacGuideFlag.value.copy(detailsBottomCurrentVersion = 1)
        storeDacGuideFlagPreference()
    }

    fun updateVoucherDetailsGuideFlag() {
        _dacGuideFlag.value = _dacGuideFlag.value.copy(detailsNameCurrentVersion = 1)
        storeDacGuideFlagPreference()
    }

    /**
     * Stops the timer so that no tick writes state after the view model is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    companion object {
        /**
         * The list order is the tab order. Index 0, "All", is the no-filter chip used throughout.
         */
        val ALL_QUICK_TABS = listOf(
            "All",
            "Just For You",
            BannerType.FLASH_DEAL.bannerName,
            "Raffle",
            "Entertainment",
            "Social Media",
            "Call & Text",
            "Lifestyle",
            "Donation",
            "IRL Experiences",
            "UNLI Data",
            "Roaming"
        )

        /**
         * Only these banner names can become tabs, and settleOffers also requires the banner type
         * to be FLASH_DEAL.
         */
        val NEED_BANNER_TABS = listOf(
            BannerType.FLASH_DEAL.bannerName,
        )
    }
}
