/*
 * Loads address choices one level at a time and exposes the latest result as UI state.
 * onQueryAddressInfo goes through queryAddressInfo, which first checks an in-memory map. On a miss
 * it calls AddressDomainManager in a coroutine and writes both the state flow and the map.
 * Province and city queries share one path and return lists, while barangay queries return a
 * single record. onResetQueryAddressUiState clears the state between lookups.
 */
package ph.com.talribex.gomo.ui.manager

import address.AddressDomainManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.account.address.isSubscriberIdExist
import ph.com.talribex.model.address.AddAddressParams
import ph.com.talribex.model.address.Parts
import ph.com.talribex.model.address.domin.AddressInfo
import ph.com.talribex.model.address.response.QueryAddressInfo
import ph.com.talribex.model.address.response.QueryAddressInfoParams

class AddressInfoViewModel(
    private val addressDomainManager: AddressDomainManager
) : ViewModel() {

    /**
     * Results already fetched. Province and city lists are keyed by generateAddressKey and
     * barangay records by the bare address code. The map lives as long as the view model.
     */
    private val _addressInfo = mutableMapOf<String, List<AddressInfo>>()

    /**
     * Every write replaces or copies the whole state, and readers see it only through
     * queryResultUiState.
     */
    private val queryResultModelState = MutableStateFlow(QueryResultModelState(isLoading = false))
    /**
     * Eagerly starts the mapping at once in viewModelScope, so value stays current even with no
     * collectors. initialValue maps the state as it is at construction.
     */
    val queryResultUiState: StateFlow<QueryResultUiState> =
        queryResultModelState.map { it.toUiState() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = queryResultModelState.value.toUiState()
            )

    /**
     * Joins the two parts with no separator. For example, type "province" and code "0128" give
     * "province0128", and a null type becomes the text "null".
     */
    private fun generateAddressKey(addressType: String?, addressCode: String?): String {
        return "${addressType}${addressCode}"
    }

    private fun queryAddressInfo(params: QueryAddressInfoParams) {
        // Replaces the state wholesale, so the previous query's results and error are dropped
        // before this one reports.
        queryResultModelState.update {
            QueryResultModelState(isLoading = true)
        }
        // A null code becomes an empty string, so the top-level province list is keyed as just
        // "province".
        val addressKey = generateAddressKey(params.address_type, params.address_code ?: "")
        // A cache hit answers without a network call and fills cacheAddressInfo rather than
        // queryAddressResult or queryBarangayInfoResult.
        if (_addressInfo.containsKey(addressKey))  {
            val addressInfo = _addressInfo[addressKey]
            queryResultModelState.update { currentUiState ->
                currentUiState.copy(isLoading = false, queryType = toAddressInfoQueryType(params), queryAddressResult = null, queryBarangayInfoResult = null, cacheAddressInfo = addressInfo, error = null)
            }
        }
        else {
            // Only the three type constants start a request. The query type reported with a result
            // comes from toAddressInfoQueryType.
            when(params.address_type) {
                PROVINCE_TYPE, CITY_TYPE -> {
                    viewModelScope.launch {
                        val result = addressDomainManager.queryAddressInfo(params)
                        val error = result.error
                        if (error == null) {
                            val queryAddressInfo = result.value
                                // Metro Manila is always listed first
                                val metaManilaAddressList = mutableListOf<QueryAddressInfo>()
                                // Null entries are dropped. A match goes to index 0 while the
                                // others keep their order, so with several matches the last one
                                // seen ends up first.
                                for (addressInfo in queryAddressInfo.filterNotNull()) {
                                    if ("METRO MANILA".equals(addressInfo.address_name, ignoreCase = true)) {
                                        metaManilaAddressList.add(0, addressInfo)
                                    }
                                    else {
                                        metaManilaAddressList.add(addressInfo)
                                    }
                                }
                               // Error keeps the value set by the reset above,
                               // so they stay clear.
                               queryResultModelState.update { currentUiState ->
                                   currentUiState.copy(isLoading = false, queryType = toAddressInfoQueryType(params), queryAddressResult = metaManilaAddressList)
                               }
                                // The cache holds only name, code and deliverability for these
                                // levels. area is left null.
                                _addressInfo[addressKey] = metaManilaAddressList.map {
                                    AddressInfo(
                                        name = it.address_name,
                                        code = it.address_code,
                                        isDeliverable = it.is_deliverable,
                                        area = null
                                    )
                                }
                        }
                        else {
                            // Only isLoading and error change here, and queryType stays as the
                            // reset at the start left it.
                            queryResultModelState.update { currentUiState ->
                                currentUiState.copy(isLoading = false, error = error)
                            }
                        }
                    }
                }
                BARANGAY_TYPE -> {
                    viewModelScope.launch {
                        val result = addressDomainManager.queryBarangayInfo(params)
                        val error = result.error
                        if (error == null) {
                            val queryBarangayInfo = result.value
                            queryResultModelState.update { currentUiState ->
                                currentUiState.copy(isLoading = false, queryType = toAddressInfoQueryType(params), queryBarangayInfoResult = queryBarangayInfo)
                            }
                            // Stored under the address code alone, with no type prefix. The
                            // barangay is marked not deliverable, and its area is kept.
                            _addressInfo[params.address_code ?: ""] = listOf(
                                AddressInfo(
                                    name = queryBarangayInfo.address_name,
                                    code = queryBarangayInfo.address_code,
                                    isDeliverable = false,
                                    area = queryBarangayInfo.area
                                )
                            )
                        }
                        else {
                            queryResultModelState.update { currentUiState ->
                                currentUiState.copy(isLoading = false, error = error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless isSubscriberIdExist() returns true. The outcome of addAddress is not
     * written to any state here.
     */
    fun addAddress(addressInfo: Parts) {
        if (isSubscriberIdExist()) {
            viewModelScope.launch {
                val addAddressParams =
                    AddAddressParams(addressInfo, UserSession.user?.subscriberId ?: "")
                addressDomainManager.addAddress(addAddressParams)
            }
        }
    }

    fun onQueryAddressInfo(params: QueryAddressInfoParams) {
        queryAddressInfo(params)
    }

    /**
     * Returns to an empty, non-loading state and leaves the _addressInfo cache as it is.
     */
    fun onResetQueryAddressUiState() {
        queryResultModelState.update {
            QueryResultModelState(isLoading = false)
        }
    }
}
