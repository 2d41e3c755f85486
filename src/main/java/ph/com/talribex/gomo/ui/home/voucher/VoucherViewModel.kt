/*
 * Holds the voucher list screen's filter and search state, fed by updateVoucherOrder, which sends
 * each VoucherOrderUiState to a loading, error, empty or success branch. On success,
 * updateVoucherUi launches a job that marks orders already stored in the repository as used,
 * rebuilds the quick category tabs, and then calls resetFilterUiState to rerun the category,
 * status and sorting pipeline. The filter sheet edits only the temp chips; applySelectedFilter
 * promotes them to the applied chips and refilters, and cancelSelectFilter reverts them. Search
 * matches against the full unfiltered order list, separate from the filter result.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.ScreenItem
import app.feedback.ToastManager
import app.filter.VoucherUiOrder
import app.voucher.api.VoucherRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ph.com.talribex.data.db.voucher.VoucherEntity
import ph.com.talribex.gomo.ui.manager.VoucherOrderUiState
import ph.com.talribex.model.offers.BannerType.FLASH_DEAL
import ph.com.talribex.model.offers.DACConstant
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.noRaffleProduct

class VoucherViewModel(
    private val voucherRedeemDomainManager: VoucherRepository
) : ViewModel() {

    companion object {
        /**
         * Banner names that may become quick tabs; updateVoucherUi's when only handles FLASH_DEAL,
         * so a name added here also needs a branch there.
         */
        val NEED_BANNER_TABS: List<String> = listOf(FLASH_DEAL.bannerName)
        /**
         * Master order of the quick tabs: categoryTabs is this list filtered, so tab positions
         * follow this order. Entry 0 is the value filterByCategory treats as no category filter.
         */
        val ALL_QUICK_TABS: List<String> = listOf(
            "All",
            "IRL Experiences",
            FLASH_DEAL.bannerName,
            "Lifestyle",
            "Call & Text",
            "Raffle"
        )
    }

    /**
     * Carries the applied chips, the pending temp chips from the sheet, the raw order list and the
     * filtered result.
     */
    private val _filterUiState = MutableStateFlow(FilterVoucherUiState(loading = false))
    val filterUiState = _filterUiState.asStateFlow()

    private val _searchUiState = MutableStateFlow(SearchVoucherUiState())
    val searchUiState = _searchUiState.asStateFlow()

    //Quick tabs
    var currentSelectedCategoryTabIndex by mutableStateOf(0)
    /**
     * Last applied category name; after a reload, resetFilterUiState keeps it if it is still a
     * category or banner tab, otherwise falls back to All.
     */
    private var previousSelectedCategory = ""
    /**
     * Cancelled before each new updateVoucherUi run and on error or empty input, so an older job
     * cannot later overwrite newer state.
     */
    private var updateVoucherUiJob: Job? = null
    /**
     * Rebuilt by updateVoucherUi, which clears it first; cleanUpCategories does not clear it.
     */
    val bannerTabs: MutableSet<String> = linkedSetOf()
    var categoryTabs: List<String> = listOf("All")
    /**
     * Categories seen in the current orders, minus DACConstant.SUB_CATEGORY entries, stored
     * sorted.
     */
    var filterCategories = setOf<String>()


    /** Filter by category */
    private fun filterByCategory(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> {

        val filteredVoucherOrders = mutableListOf<VoucherUiOrder>()

        voucherOrders.forEach { voucherOrder ->
            val status =
                if (filterUiState.value.categoryChip.name == ALL_QUICK_TABS[0]) true else {
                    // A voucher matches when the chip equals its banner name or is one of its
                    // categories; a null offer, banner or category list counts as no match.
                    // Example: chip "Lifestyle" with categories ["Lifestyle"] keeps the voucher.
                    filterUiState.value.categoryChip.name == voucherOrder.orderSummary?.offer?.bannerType?.bannerName
                            || voucherOrder.orderSummary?.offer?.categories?.contains(
                        filterUiState.value.categoryChip.name
                    ) ?: false

                }
            if (status) {
                filteredVoucherOrders.add(voucherOrder)
            }
        }
        return filteredVoucherOrders
    }


    /** Sorting filter of Vouchers */
    private fun filterBySorting(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> {

        // An empty chip name, set when the applied sorting chip is tapped again, falls through to
        // the default ordering, as does any unknown name.
        return when (filterUiState.value.sortingChip.name) {
            "" -> sortingByDefault(voucherOrders)
            "A-Z" -> sortingByAZ(voucherOrders)
            "Z-A" -> sortingByZA(voucherOrders)
            "Newest first" -> sortingByNF(voucherOrders)
            "Oldest first" -> sortingByOF(voucherOrders)
            "Expiring First" -> sortingByExpiring(voucherOrders)
            else -> sortingByDefault(voucherOrders)
        }
    }


    /** Filter by status */
    private fun filterByStatus(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> {
        val resultVoucherOrders = mutableListOf<VoucherUiOrder>()

        // Status strings are compared exactly, so "Expired" and "active" differ in case; "Active"
        // also keeps "Expiring" vouchers, and "Used" relies on isUsed() rather than status.
        voucherOrders.forEach { voucherOrder ->
            val satisfy = when (filterUiState.value.statusChip.name) {
                "All" -> true
                "Expired" -> voucherOrder.status == "Expired"
                "Used" -> voucherOrder.isUsed()
                "Active" -> voucherOrder.status == "active" || voucherOrder.status == "Expiring"
                else -> true
            }
            if (satisfy) {
                resultVoucherOrders.add(voucherOrder)
            }
        }
        return resultVoucherOrders
    }


    /**
     * Reads the temp chips, so callers set them first; onToggleCategoryTab relies on this.
     */
    fun applySelectedFilter() {
        // The sheet's pending (temp) chips become the applied ones that the filters below read.
        _filterUiState.value = _filterUiState.value.copy(
            categoryChip = filterUiState.value.tempCategoryChip,
            statusChip = filterUiState.value.tempStatusChip,
            sortingChip = filterUiState.value.tempSortingChip
        )

        // Category, then status, then sorting, then out_of_date entries dropped; a null order list
        // yields an empty result.
        val voucherOrders = filterUiState.value.voucherOrders?.let { it ->
            filterByCategory(it).let { filterByStatus(it) }.let { filterBySorting(it) }.filter {
                it.status != "out_of_date"
            }
        }

        _filterUiState.value = _filterUiState.value.copy(
            vouchersViaFilter = voucherOrders ?: emptyList(),
        )

        previousSelectedCategory = filterUiState.value.categoryChip.name
        // indexOf gives -1 when the applied category is not one of the current quick tabs.
        currentSelectedCategoryTabIndex = categoryTabs.indexOf(previousSelectedCategory)
    }


    fun getVoucherOrderWithOrderId(orderId: String): VoucherUiOrder? {
        // Looks in the full order list, not the filtered one, and returns the first match or null.
        return filterUiState.value.voucherOrders?.firstOrNull { voucherOrder ->
            voucherOrder.orderSummary?.orderId == orderId
        }
    }

    /** Search vouchers whose partner name contains the key */
    fun onSearchVoucher(key: String) {

        val searchUiState = _searchUiState.value

        val voucherOrders: List<VoucherUiOrder> =
            filterUiState.value.voucherOrders?.filter {
                val product = it.orderSummary?.offer?.noRaffleProduct(ProductType.VOUCHER)
                // Case-sensitive substring match on the voucher product's partner name; an empty
                // key matches every order whose product has a partner name.
                product?.partnerName?.contains(key) ?: false
            } ?: emptyList()


        _searchUiState.value = searchUiState.copy(vouchersViaSearch = voucherOrders)
    }


    /**
     * Select Categories Sheet
     */
    fun tempUpdateSelectedCategoryChip(selectedChip: ScreenItem) {
        // Compared with the applied chip, not the temp one: tapping the currently applied category
        // resets the pending choice to All.
        if (selectedChip.name == filterUiState.value.categoryChip.name) {
            _filterUiState.value = _filterUiState.value.copy(
                tempCategoryChip = ScreenItem("All")
            )
        } else {
            _filterUiState.value = _filterUiState.value.copy(
                tempCategoryChip = selectedChip
            )
        }
    }


    fun tempUpdateSelectedSortingChip(selectedChip: ScreenItem) {
        // Tapping the applied sort again sets the pending sort to the empty name, which
        // filterBySorting maps to default ordering.
        if (selectedChip.name == filterUiState.value.sortingChip.name) {
            _filterUiState.value = _filterUiState.value.copy(
                tempSortingChip = ScreenItem("")
            )
        } else {
            _filterUiState.value = _filterUiState.value.copy(
                tempSortingChip = selectedChip
            )
        }
    }


    fun tempUpdateSelectedStatusChip(selectedChip: ScreenItem) {
        if (selectedChip.name == filterUiState.value.statusChip.name) {
            _filterUiState.value = _filterUiState.value.copy(
                tempStatusChip = ScreenItem("All")
            )
        } else {
            _filterUiState.value = _filterUiState.value.copy(
                tempStatusChip = selectedChip
            )
        }
    }


    /**
     * Clean up the filter data of quick tabs
     */
    private fun cleanUpCategories() {
        // Leaves bannerTabs as is; only categoryTabs and filterCategories are reset.
        categoryTabs = listOf("All")
        filterCategories = emptySet()
    }

    private fun resetFilterUiState(voucherOrders: List<VoucherUiOrder>) {

        when {
            // Reads filterCategories and bannerTabs, so updateVoucherUi sets both before calling
            // this.
            filterCategories.contains(previousSelectedCategory) || bannerTabs.contains(
                previousSelectedCategory
            ) -> {
                // Can be -1 if the category exists in the orders but is not one of ALL_QUICK_TABS.
                currentSelectedCategoryTabIndex = categoryTabs.indexOf(previousSelectedCategory)
                _filterUiState.value = _filterUiState.value.copy(
                    tempCategoryChip = ScreenItem(name = previousSelectedCategory),
                    categoryChip = ScreenItem(name = previousSelectedCategory)

                )
            }
            else -> {
                currentSelectedCategoryTabIndex = 0
                _filterUiState.value = _filterUiState.value.copy(
                    tempCategoryChip = ScreenItem(name = "All"),
                    categoryChip = ScreenItem(name = "All")
                )
            }
        }

        // Uses the just-reset category chip with the current status and sorting chips.
        val filteredVouchers = filterByCategory(voucherOrders).let { filterByStatus(it) }
            .let { filterBySorting(it) }.filter {
                it.status != "out_of_date"
            }

        // Stores the raw list for later filtering and search, and clears searchKey, error and
        // isEmpty.
        _filterUiState.value = _filterUiState.value.copy(
            vouchersViaFilter = filteredVouchers,
            searchKey = null,
            voucherOrders = voucherOrders,
            loading = false,
            error = null,
            isEmpty = false
        )

        // Search results restart from the filtered list until onSearchVoucher runs again.
        _searchUiState.value =
            _searchUiState.value.copy(vouchersViaSearch = filteredVouchers)

    }


    /** Sorting by A -> Z */
    private fun sortingByAZ(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> {
        // sortedBy places vouchers with a null partner name first.
        return voucherOrders.sortedBy {
            (it.orderSummary?.offer?.noRaffleProduct(ProductType.VOUCHER))?.partnerName
        }
    }


    /** Default sorting: unused vouchers first, then used, then expired; newest first within a group */
    private fun sortingByDefault(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> {
        // compareBy orders false before true, so each true key pushes a voucher later. Resulting
        // order: unused vouchers with other statuses, then Expiring unused, active unused, used
        // non-expired, expired used, and expired unused last; ties go by negated creation time, so
        // newer first.
        return voucherOrders.sortedWith(
            compareBy(
                { it.status == "Expired" && !it.isUsed() },
                { it.status == "Expired" && it.isUsed() },
                { it.status != "Expired" && it.isUsed() },
                { it.status == "active" && !it.isUsed() },
                { it.status == "Expiring" && !it.isUsed() },
                {
                    -1 * (it.orderSummary?.orderCreationTime ?: Long.MIN_VALUE)
                }
            )
        )
    }


    /** Sorting by Expiring */
    private fun sortingByExpiring(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> {
        // Same false-before-true rule: other statuses first, then Expiring, active with an expiry
        // time, active without one, and Expired last.
        return voucherOrders.sortedWith(
            compareBy(
                { it.status == "Expired" },
                { it.status == "active" && it.voucherExpiredTime == null },
                { it.status == "active" && it.voucherExpiredTime != null },
                { it.status == "Expiring" },
                {
                    // Within a group, earlier expiry times come first; without an expiry time the
                    // negated creation time is used, putting newer orders first.
                    it.voucherExpiredTime
                        ?: (-1 * (it.orderSummary?.orderCreationTime ?: Long.MIN_VALUE))
                }
            )
        )
    }

    /** Sorting by Newest first */
    private fun sortingByNF(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> =
        voucherOrders.sortedByDescending { it.orderSummary?.orderCreationTime }

    /** Sorting by Oldest first */
    private fun sortingByOF(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> =
        voucherOrders.sortedBy { it.orderSummary?.orderCreationTime }

    /** Sorting by Z -> A */
    private fun sortingByZA(voucherOrders: List<VoucherUiOrder>): List<VoucherUiOrder> =
        voucherOrders.sortedByDescending {
            // sortedByDescending places null partner names last.
            it.orderSummary?.offer?.noRaffleProduct(ProductType.VOUCHER)?.partnerName
        }


    private fun updateVoucherUi(voucherOrders: List<VoucherUiOrder>) {
        // Local set that shadows the field; it is copied into the field only once the loop
        // finishes.
        val filterCategories = linkedSetOf<String>()
        updateVoucherUiJob?.cancel()
        updateVoucherUiJob = viewModelScope.launch {
            // first() takes one snapshot of stored voucher entities; their order ids mark which
            // orders count as used.
            val usedOrderIds = voucherRedeemDomainManager.observeVouchers().first().map {
                it.orderId
            }
            // Cleared before the loop so tabs from a previous order list do not remain.
            this@VoucherViewModel.bannerTabs.clear()
            voucherOrders.forEach { voucherOrder ->
                voucherOrder.orderSummary?.offer?.categories?.forEach { category ->
                    if (!DACConstant.SUB_CATEGORY.contains(category)) {
                        filterCategories.add(category)
                    }
                }


                voucherOrder.orderSummary?.offer?.bannerType?.bannerName?.let { bannerTabName ->
                    if (NEED_BANNER_TABS.contains(bannerTabName)) {
                        when (voucherOrder.orderSummary?.offer?.bannerType) {
                            FLASH_DEAL -> this@VoucherViewModel.bannerTabs.add(FLASH_DEAL.bannerName)
                            else -> Unit
                        }
                    }
                }
                val orderId = voucherOrder.orderSummary?.orderId
                // Only sets used to true; orders not in the store keep their current flags.
                if(usedOrderIds.contains(orderId)){
                    voucherOrder.used = true
                    // Updates both the plain flag and the observable state, so isUsed() checks and
                    // any UI observing usedState agree.
                    voucherOrder.usedState.value = true
                }
            }
            if (voucherOrders.isNotEmpty()) {

                // Example: orders with categories Lifestyle and Raffle plus a flash deal give All,
                // FLASH_DEAL's name, Lifestyle, Raffle, in ALL_QUICK_TABS order.
                categoryTabs =
                    ALL_QUICK_TABS.filter {
                        filterCategories.contains(it)
                                || bannerTabs.contains(it)
                                || it == "All"
                    }

                this@VoucherViewModel.filterCategories =
                    filterCategories.sorted().toSet()
                // Must run after categoryTabs and filterCategories are set, since it reads both to
                // restore the selection.
                resetFilterUiState(voucherOrders)

            } else {
                //No Vouchers
                _filterUiState.value = FilterVoucherUiState(
                    loading = false, isEmpty = true
                )
                cleanUpCategories()
            }
        }
    }


    /**
     * Discards pending sheet choices by copying the applied chips back over the temp ones.
     */
    fun cancelSelectFilter() {
        _filterUiState.value = _filterUiState.value.copy(
            tempCategoryChip = filterUiState.value.categoryChip,
            tempStatusChip = filterUiState.value.statusChip,
            tempSortingChip = filterUiState.value.sortingChip
        )
    }

    /**
     * Only writes to the repository (delete to unmark, insert to mark) and shows a toast; it
     * changes no order list or filter state here.
     */
    fun onChangeVoucherUsed(used: Boolean, orderId: String) {
        viewModelScope.launch {
            if (!used) {
                voucherRedeemDomainManager.deleteVoucher(orderId)
                ToastManager.showToastText("Marked as unused")

            } else {
                voucherRedeemDomainManager.insertVoucher(VoucherEntity(orderId = orderId, used = true))
                ToastManager.showToastText("Marked as used")
            }
        }

    }

    fun onToggleCategoryTab(index: Int) {
        // Negative indices are ignored.
        if (index < 0) return
        currentSelectedCategoryTabIndex = index

        // Stored so a later reload can restore this tab through resetFilterUiState.
        previousSelectedCategory = categoryTabs[currentSelectedCategoryTabIndex]
        _filterUiState.value = _filterUiState.value.copy(
            tempCategoryChip = ScreenItem(name = categoryTabs[index]),
            categoryChip = ScreenItem(name = categoryTabs[index])
        )
        // Temp and applied chips are equal now, so applying keeps the current status and sorting
        // chips and refilters for the new category.
        applySelectedFilter()

    }

    fun updateVoucherOrder(voucherOrderUiState: VoucherOrderUiState) {
        val voucherOrders = voucherOrderUiState.voucherOrders
        // Branches are checked in order, so a loading state wins even when an error or orders are
        // also present.
        when {
            /** Loading */
            voucherOrderUiState.loading -> _filterUiState.value =
                _filterUiState.value.copy(
                    vouchersViaFilter = voucherOrders?.let {
                        // While loading, any incoming orders are filtered with the chips already
                        // applied and shown right away.
                        filterByCategory(it).let { filterByStatus(it) }.let { filterBySorting(it) }
                            .filter { it.status != "out_of_date" }
                    } ?: emptyList(),
                    loading = true
                )

            /** Error */
            voucherOrderUiState.error != null -> {
                // Stops a pending success job so it cannot replace the error state after it is
                // shown.
                updateVoucherUiJob?.cancel()
                _filterUiState.value = FilterVoucherUiState(
                    loading = false, error = voucherOrderUiState.error
                )

                cleanUpCategories()
            }

            /** Success */
            !voucherOrderUiState.empty && !voucherOrders.isNullOrEmpty() -> {

                // Category rebuild and used-marking happen asynchronously in updateVoucherUi;
                // loading stays unchanged until it finishes.
                updateVoucherUi(voucherOrders)
            }

            /** No voucher */
            else -> {
                // Covers an empty flag, null orders or an empty list; a fresh state drops chips
                // and search results.
                updateVoucherUiJob?.cancel()
                _filterUiState.value = FilterVoucherUiState(
                    loading = false, isEmpty = true
                )
                cleanUpCategories()
            }
        }
    }

}
