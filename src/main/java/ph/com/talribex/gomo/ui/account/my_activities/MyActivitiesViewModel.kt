/*
 * Turns order and payout histories into the activity rows shown for each filter. requestOrders
 * fetches all orders and looks up their offers. It then sorts order copies into dac, data, sim and
 * priladex lists by the first offer's root type and publishes the outcome as a HistoryOrderUiState
 * in getOrdersUiState. updateOrdersData and updateReferralData turn such states into per-section
 * ActivityFilterResult values held in one MyActivityModel. _activityResult then picks the section
 * named by filter, merges reward and priladex rows for REWARD, and keeps only rows inside the
 * optional start and end dates.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.formatGigabytes
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offers.api.OffersRepository
import order.OrderDomainManager
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFilter.MO_CREDS
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFilter.PROMO_PURCHASE
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFilter.REFERRALS
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFilter.REWARD
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFilter.SIM_OFFERS
import ph.com.talribex.gomo.ui.referrals.GetPayoutHistoryState
import ph.com.talribex.gomo.utils.CombinedLiveData
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.order.domin.OrderSummary
import ph.com.talribex.model.order.domin.isShowState
import ph.com.talribex.model.order.response.GetAllOrdersParams
import ph.com.talribex.model.order.response.OrderState
import ph.com.talribex.model.referral.response.Payout
import app.di.UserSession

/**
 * Zero maps to START; every other value, negatives included, maps to END.
 */
fun Int.toMyActivitiesDateType(): MyActivitiesDateType {
    return when (this) {
        0 -> MyActivitiesDateType.START
        else -> MyActivitiesDateType.END
    }
}

/**
 * Checks each filter's text in a fixed order and returns the first whose text equals the receiver
 * exactly, so the match is case-sensitive; a string that matches none gives null.
 */
fun String.toMyActivitiesFilter(): MyActivitiesFilter? {
    var type: MyActivitiesFilter = MyActivitiesFilter.PROMO_PURCHASE
    if (this == type.text) return type
    type = MyActivitiesFilter.SIM_OFFERS
    if (this == type.text) return type
    type = MyActivitiesFilter.MO_CREDS
    if (this == type.text) return type
    type = MyActivitiesFilter.REFERRALS
    if (this == type.text) return type
    type = MyActivitiesFilter.REWARD
    if (this == type.text) return type
    return null
}

class MyActivitiesViewModel(
    private val orderDomainManager: OrderDomainManager,
    private val catalogDomainManager: OffersRepository
) : ViewModel() {
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Has no initial value, so until updateFilter runs, filter.value is null and _activityResult
     * falls to its else branch with an empty result.
     */
    private val _filter = MutableLiveData<MyActivitiesFilter>()
    val filter: LiveData<MyActivitiesFilter> = _filter

    /**
     * Follows the last filter passed to updateFilter, but starts at PROMO_PURCHASE while _filter
     * starts empty.
     */
    var defaultFilter = MyActivitiesFilter.PROMO_PURCHASE

    /**
     * Optional inclusive lower bound compared against ActivityItem.time; null means no lower
     * bound.
     */
    private val _startDate = MutableLiveData<Long?>()
    val startDate: LiveData<Long?> = _startDate

    private val _endDate = MutableLiveData<Long?>()
    val endDate: LiveData<Long?> = _endDate

    /**
     * Sim orders from the last HistoryOrderUiState with orders given to updateOrdersData;
     * getSimOrderData searches it. requestOrders never writes it, because its local of the same
     * name shadows this field.
     */
    private var simOrders: List<OrderSummary> = mutableListOf()

    /**
     * Starts with loading false. requestOrders sets loading by copy, then replaces the whole value
     * with a fresh HistoryOrderUiState for each final outcome.
     */
    private val _getOrdersUiState = MutableStateFlow<HistoryOrderUiState>(HistoryOrderUiState(loading = false))
    val getOrdersUiState: StateFlow<HistoryOrderUiState> = _getOrdersUiState.asStateFlow()

    /**
     * Runs during construction, before myActivityModelLiveData and _activityResult below are
     * initialised, so requestOrders may touch only fields declared above this block, such as
     * _getOrdersUiState.
     */
    init {
        //First Load
        requestOrders()
    }

    /**
     * Holds every section's result. updateOrdersData and updateReferralData each replace it with a
     * copy that changes only their own sections.
     */
    private var myActivityModelLiveData = MutableLiveData(MyActivityModel())

    /**
     * Returns null for a null list. Otherwise it makes one row per order that passes isShowState,
     * plus an unsubscribe row for each deactivated one, all sorted newest first.
     */
    private fun switchHistoryList(
        orderDatas: List<OrderSummary>?,
        filterType: MyActivitiesFilter?
    ): List<ActivityItem>? {
        if (orderDatas == null) {
            return null
        }

        val result = mutableListOf<ActivityItem>()
        orderDatas.filter {
            it.isShowState()
        }.forEach { order ->
            val offerNameBuilder = StringBuilder()
            // The row title joins offerNameMap values with "+", and uses the names in offers only
            // when the map added nothing.
            order.offerNameMap.forEach { entry ->
                offerNameBuilder.append(entry.value)
                offerNameBuilder.append("+")
            }
            if (offerNameBuilder.isEmpty()) {
                order.offers?.forEach { offer ->
                    offerNameBuilder.append(offer.name)
                    offerNameBuilder.append("+")
                }
            }
            // Drops the trailing "+": names A and B build "A+B+" and end as "A+B".
            if (offerNameBuilder.length > 1) {
                offerNameBuilder.delete(offerNameBuilder.length - 1, offerNameBuilder.length)
            }
            val dataAmount = if (filterType == MO_CREDS &&
                !order.totalAmount.isNullOrEmpty()
            )
                order.totalAmount?.toDouble()?.let { formatGigabytes(it) }
            else null
            // A missing creation time becomes 0, which puts such rows last under the descending
            // sort.
            result.add(
                ActivityItem(
                    offerNameBuilder.toString(),
                    order.orderCreationTime ?: 0,
                    order.orderId,
                    dataAmount
                )
            )

            // A deactivated order yields a second row with the same joined names and the same
            // order id, dated by expiryTime, or 0 when that is missing.
            if (order.state == OrderState.DEACTIVATED.code) {
                result.add(
                    ActivityItem(
                        "Unsubscribed from $offerNameBuilder",
                        order.expiryTime ?: 0,
                        order.orderId,
                    )
                )
            }
        }
        // Sorts by time, largest first: rows at 300, 100 and 200 come out as 300, 200, 100.
        return result.sortedByDescending { it.time }
    }


    /**
     * Built from filter, both dates and the model; the block reads each source's current value
     * directly. Every branch builds a new ActivityFilterResult, so assigning data further down
     * leaves the stored section results untouched.
     */
    val _activityResult: MutableLiveData<ActivityFilterResult?> = CombinedLiveData(
        filter,
        startDate,
        endDate,
        myActivityModelLiveData
    ) {
        val result: ActivityFilterResult? = when {
            // A null model yields a null result, which the date step below passes through
            // unchanged.
            myActivityModelLiveData.value == null -> null
            // MO_CREDS shows the dac order section; a missing loading or empty flag counts as
            // false here and in the branches below.
            filter.value == MO_CREDS -> ActivityFilterResult(
                myActivityModelLiveData.value?.dacOrdersResult?.error,
                myActivityModelLiveData.value?.dacOrdersResult?.loading
                    ?: false,
                myActivityModelLiveData.value?.dacOrdersResult?.empty ?: false,
                myActivityModelLiveData.value?.dacOrdersResult?.data
            )

            // PROMO_PURCHASE reads the data order section, SIM_OFFERS the sim section and
            // REFERRALS the referral payouts, each copied field by field.
            filter.value == PROMO_PURCHASE -> ActivityFilterResult(
                myActivityModelLiveData.value?.dataOrdersResult?.error,
                myActivityModelLiveData.value?.dataOrdersResult?.loading
                    ?: false,
                myActivityModelLiveData.value?.dataOrdersResult?.empty ?: false,
                myActivityModelLiveData.value?.dataOrdersResult?.data
            )

            filter.value == SIM_OFFERS -> ActivityFilterResult(
                myActivityModelLiveData.value?.simOrdersResult?.error,
                myActivityModelLiveData.value?.simOrdersResult?.loading
                    ?: false,
                myActivityModelLiveData.value?.simOrdersResult?.empty ?: false,
                myActivityModelLiveData.value?.simOrdersResult?.data
            )

            filter.value == REFERRALS -> ActivityFilterResult(
                myActivityModelLiveData.value?.referralResult?.error,
                myActivityModelLiveData.value?.referralResult?.loading
                    ?: false,
                myActivityModelLiveData.value?.referralResult?.empty ?: false,
                myActivityModelLiveData.value?.referralResult?.data
            )

            // REWARD merges payout rewards with the priladex order rows into one list.
            filter.value == REWARD -> {
                val reward = myActivityModelLiveData.value?.rewardResult
                val gift = myActivityModelLiveData.value?.priladexOrdersResult

                // The merged list is loading if either part is loading, and the reward error wins
                // over the gift error. It is empty only when both parts report empty, so a reward
                // part marked empty with two gift rows gives empty false.
                val loading = reward?.loading ?: false || gift?.loading ?: false
                val error = reward?.error ?: gift?.error
                val empty = reward?.empty ?: false && gift?.empty ?: false

                val item = arrayListOf<ActivityItem>().apply {
                    addAll(reward?.data ?: emptyList())
                    addAll(gift?.data ?: emptyList())
                    // Sorts again because each part was sorted on its own: reward rows at 90 and
                    // 50 with a gift row at 70 end as 90, 70, 50.
                    if (this.size > 1) {
                        sortByDescending { it.time }
                    }
                }

                ActivityFilterResult(
                    error,
                    loading,
                    empty,
                    item
                )
            }

            else -> ActivityFilterResult()
        }
        // Rows of the chosen section, or an empty list when there are none.
        var data = result?.data ?: mutableListOf()

        // Keeps rows within inclusive bounds. With only start 100, a row at 100 stays. With start
        // 100 and end 200, a row at 150 stays and one at 250 goes.
        if (startDate.value != null || endDate.value != null) {
            data = data.filter {
                ((startDate.value != null && endDate.value == null && it.time >= startDate.value!!) // Only start date
                        || (startDate.value == null && endDate.value != null && it.time <= endDate.value!!) // only end date
                        || (startDate.value != null && endDate.value != null &&
                        it.time >= startDate.value!! && it.time <= endDate.value!!))
            }
        }
        // Writes the filtered list into the freshly built result, so the stored section keeps all
        // its rows for the next recompute.
        result?.data = data

        result
    }
    val activityResult: LiveData<ActivityFilterResult?> = _activityResult

    /**
     * Checks run in the order loading, error, no rows, rows. A null loading counts as not loading,
     * and a null list with no error gives empty true.
     */
    private fun switchPayoutToResult(
        loading: Boolean?,
        error: GeneralError?,
        dataList: List<Payout>?,
    ): ActivityFilterResult {
        return when {
            loading == true -> ActivityFilterResult(
                loading = true
            )

            error != null -> ActivityFilterResult(error = error)

            dataList.isNullOrEmpty() -> ActivityFilterResult(
                empty = true
            )

            dataList.isNotEmpty() -> {
                // Each payout becomes a row with its name (empty when null), its created_time (0
                // when null) and no order id.
                val list = mutableListOf<ActivityItem>()
                dataList.forEach {
                    list.add(
                        ActivityItem(
                            it.name.orEmpty(),
                            it.created_time ?: 0
                        )
                    )
                }

                ActivityFilterResult(
                    data = list.sortedByDescending { it.time }
                )
            }

            else -> ActivityFilterResult(loading = false)
        }
    }




    /**
     * Retrieve Sim Order Data from the simOrders variable
     */
    fun getSimOrderData(activityItem: ActivityItem): OrderSummary {
        // Returns the first sim order whose orderId equals the item's. An item with no match makes
        // indexing the empty filtered list throw, so callers must pass a row built from the
        // current sim orders.
        return simOrders.filter {
            it.orderId == activityItem.orderId
        }[0]
    }

    /**
     * Fetches orders, then the offers they reference, and publishes one final state: an error,
     * empty, or the categorised history.
     */
    fun requestOrders() {
        CompositeLogger.dLog("MyActivitiesViewModel", "requestOrders")
        // Sets loading by copy, so the previous history stays in the state while the fetch runs.
        _getOrdersUiState.value = _getOrdersUiState.value.copy(loading = true)
        viewModelScope.launch {
            // Without a signed-in user the account id is empty and the request is still sent.
            val accountId = UserSession.user?.accountId ?: ""
            val result = orderDomainManager.getAllOrders(GetAllOrdersParams(accountId))
            // A failed order fetch publishes an error state and stops before any offer lookup.
            if (result.error != null) {
                _getOrdersUiState.value =
                    HistoryOrderUiState(error = result.error)
                return@launch
            }
            result.value.apply {
                // With no offer ids there is nothing to look up, so the state reports empty but
                // still carries the fetched history.
                if (allOfferIds.isNullOrEmpty()) {
                    _getOrdersUiState.value =
                        HistoryOrderUiState(
                            empty = true,
                            loading = false, historyOrders = this,
                            error = null
                        )
                    return@launch
                }
            }

            /**
             * To get and map offer items to the orders
             */
            val getOffersResult = async {
                // Calling await at once on this async makes the lookup run in sequence, the same
                // as a direct call.
                catalogDomainManager.getAllOffersMap(
                    GetAllOffersParams(
                        ids = result.value.allOfferIds ?: listOf("")
                    )
                )
            }.await()
            when {
                // An offer lookup error publishes only that error, and the fetched orders are
                // dropped.
                getOffersResult.error != null ->
                    _getOrdersUiState.value =
                        HistoryOrderUiState(error = getOffersResult.error)

                else -> {
                    // Maps offer ids to their OfferItem.
                    val orderOfferItemHashMap = getOffersResult.value

                    // Every order goes into allOrders. Each category list stays null until an
                    // order of that kind appears, so a category with no orders is published as
                    // null rather than as an empty list.
                    val allOrders = ArrayList<OrderSummary>()
                    var dacOrders: ArrayList<OrderSummary>? = null
                    var dataOrders: ArrayList<OrderSummary>? = null
                    // Shadows the simOrders field of the class, which changes only in
                    // updateOrdersData.
                    var simOrders: ArrayList<OrderSummary>? = null
                    var priladexOrders: ArrayList<OrderSummary>? = null
                    // create new list so that state update triggered
                    result.value.allOrders?.forEach { order ->
                        val nextOrder = order.copy()
                        //setup offers
                        val offerList = ArrayList<OfferItem>().apply {
                            // Keys of offerQuantityMap are offer ids; ids missing from the lookup
                            // map are skipped, so such an order ends up with fewer offers.
                            order.offerQuantityMap?.forEach {
                                val offer = orderOfferItemHashMap[it.key]
                                if (offer != null) {
                                    add(offer)
                                }
                            }
                        }
                        //setup first offer
                        nextOrder.offer = offerList.firstOrNull()
                        //setup offers
                        nextOrder.offers = offerList
                        //Categorize order list
                        val rootType = nextOrder.offer?.rootType ?: RootType.NONE

                        // Only the first offer's root type picks a category; an order with no
                        // matched offer gets NONE and joins no category list.
                        allOrders.add(nextOrder)
                        when (rootType) {
                            is RootType.DAC -> {
                                if (dacOrders == null) {
                                    dacOrders = arrayListOf()
                                }
                                // DAC and DATA copies get both offer and offers. The SIM and
                                // PRILADEX copies below get only offers and keep the order's own
                                // offer.
                                dacOrders!!.add(
                                    order.copy(
                                        offer = nextOrder.offer,
                                        offers = nextOrder.offers
                                    )
                                )
                            }

                            is RootType.DATA_OFFER -> {
                                if (dataOrders == null) {
                                    dataOrders = arrayListOf()
                                }
                                dataOrders!!.add(
                                    order.copy(
                                        offer = nextOrder.offer,
                                        offers = nextOrder.offers
                                    )
                                )
                            }

                            is RootType.SIM_OFFER -> {
                                if (simOrders == null) {
                                    simOrders = arrayListOf()
                                }
                                simOrders!!.add(
                                    order.copy(
                                        offers = nextOrder.offers
                                    )
                                )
                            }

                            is RootType.PRILADEX -> {
                                if (priladexOrders == null) {
                                    priladexOrders = arrayListOf()
                                }
                                priladexOrders!!.add(
                                    order.copy(
                                        offers = nextOrder.offers
                                    )
                                )
                            }

                            else -> {
                            }
                        }
                    }

                    //Return orders
                    _getOrdersUiState.value = HistoryOrderUiState(
                        loading = false,
                        empty = false,
                        historyOrders = result.value.copy(
                            allOrders = allOrders.toList(),
                            dacOrders = dacOrders?.toList(),
                            dataOrders = dataOrders?.toList(),
                            simOrders = simOrders?.toList(),
                            priladexOrders = priladexOrders?.toList(),
                        ),
                        error = null
                    )
                }
            }
        }
    }

    /**
     * Inclusive upper bound, compared with <= against each row's time in _activityResult.
     */
    fun updateEndDate(value: Long) {
        _endDate.value = value
    }

    /**
     * Sets both the observed filter and defaultFilter, keeping them equal.
     */
    fun updateFilter(value: MyActivitiesFilter) {
        _filter.value = value
        defaultFilter = value
    }

    /**
     * Checks run in the order loading, error, empty, history orders. Only the four order sections
     * change, and referral and reward results carry over from the current model.
     */
    fun updateOrdersData(historyOrderUiState: HistoryOrderUiState) {
        val modelBundle = myActivityModelLiveData.value ?: MyActivityModel()
        var dacResult: ActivityFilterResult
        var simResult: ActivityFilterResult
        var dataResult: ActivityFilterResult
        var priladexResult: ActivityFilterResult
        when {
            // While loading, each section keeps its previous rows and flags and only gets loading
            // true, so the shown rows stay in place during a refresh.
            historyOrderUiState.loading -> {
                dacResult = modelBundle.dacOrdersResult.copy(
                    loading = historyOrderUiState.loading
                )
                simResult = modelBundle.simOrdersResult.copy(
                    loading = historyOrderUiState.loading
                )
                dataResult = modelBundle.dataOrdersResult.copy(
                    loading = historyOrderUiState.loading
                )
                priladexResult = modelBundle.priladexOrdersResult.copy(
                    loading = historyOrderUiState.loading
                )
            }

            // Error and empty states replace every order section with a fresh result that holds
            // only that flag, dropping the earlier rows.
            historyOrderUiState.error != null -> {
                dacResult = ActivityFilterResult(
                    error = historyOrderUiState.error
                )
                simResult = ActivityFilterResult(
                    error = historyOrderUiState.error
                )
                dataResult = ActivityFilterResult(
                    error = historyOrderUiState.error
                )
                priladexResult = ActivityFilterResult(
                    error = historyOrderUiState.error
                )
            }

            historyOrderUiState.empty -> {
                dacResult = ActivityFilterResult(
                    empty = true
                )
                simResult = ActivityFilterResult(
                    empty = true
                )
                dataResult = ActivityFilterResult(
                    empty = true
                )
                priladexResult = ActivityFilterResult(
                    empty = true
                )
            }

            historyOrderUiState.historyOrders != null -> {
                // Refreshes the list getSimOrderData searches; a null sim list leaves it empty.
                simOrders = historyOrderUiState.historyOrders.simOrders ?: mutableListOf()
                // Only the dac list is passed MO_CREDS, so only dac rows get a formatted amount.
                dacResult = ActivityFilterResult(
                    data = switchHistoryList(
                        historyOrderUiState.historyOrders.dacOrders,
                        MO_CREDS
                    )
                )
                simResult = ActivityFilterResult(
                    data = switchHistoryList(
                        historyOrderUiState.historyOrders.simOrders,
                        filterType = SIM_OFFERS
                    )
                )
                dataResult = ActivityFilterResult(
                    data = switchHistoryList(
                        historyOrderUiState.historyOrders.dataOrders,
                        PROMO_PURCHASE
                    )
                )

                // Priladex rows are built with REWARD and later merged with payout rewards in
                // _activityResult.
                priladexResult = ActivityFilterResult(
                    data = switchHistoryList(
                        historyOrderUiState.historyOrders.priladexOrders,
                        REWARD
                    )
                )
            }

            else -> {
                // A state with no flag and no history clears loading in every order section and
                // drops their rows.
                dacResult = ActivityFilterResult(loading = false)
                simResult = ActivityFilterResult(loading = false)
                dataResult = ActivityFilterResult(loading = false)
                priladexResult = ActivityFilterResult(loading = false)
            }
        }
        // The copy keeps referralResult and rewardResult as they were.
        myActivityModelLiveData.value = modelBundle.copy(
            dacOrdersResult = dacResult,
            dataOrdersResult = dataResult,
            simOrdersResult = simResult,
            priladexOrdersResult = priladexResult
        )
    }

    /**
     * Referral and reward rows share the loading flag and error of one payout state but use
     * separate lists.
     */
    fun updateReferralData(getPayoutHistoryState: GetPayoutHistoryState?) {
        val modelBundle = myActivityModelLiveData.value ?: MyActivityModel()
        //My Activity model is subscribed
        val referralsResult: ActivityFilterResult = when {
            // When the state is loading, the previous rows stay and only loading is set. A null
            // state falls to switchPayoutToResult and gives empty results.
            myActivityModelLiveData.value != null && getPayoutHistoryState != null &&
                    getPayoutHistoryState.loading ->
                myActivityModelLiveData.value!!.referralResult.copy(loading = true)

            else -> {
                switchPayoutToResult(
                    getPayoutHistoryState?.loading,
                    getPayoutHistoryState?.error,
                    getPayoutHistoryState?.referralList
                )
            }
        }
        val rewardResult = when {
            myActivityModelLiveData.value != null && getPayoutHistoryState != null &&
                    getPayoutHistoryState.loading ->
                myActivityModelLiveData.value!!.rewardResult.copy(loading = true)

            else -> {
                switchPayoutToResult(
                    getPayoutHistoryState?.loading,
                    getPayoutHistoryState?.error,
                    getPayoutHistoryState?.rewardList,
                )
            }
        }

        // Only the referral and reward sections change; the order sections carry over.
        myActivityModelLiveData.value = modelBundle.copy(
            referralResult = referralsResult,
            rewardResult = rewardResult

        )
    }

    /**
     * Inclusive lower bound, compared with >= against each row's time.
     */
    fun updateStartDate(value: Long) {
        _startDate.value = value
    }
}
