/*
 * Holds address lookup results in one flat record and turns them into a typed QueryResultUiState.
 * Results are checked in a fixed order: live address results, then the single barangay result,
 * then cached AddressInfo. Only when all three are null does it yield NoInfo, the one variant that
 * carries the loading, empty and error fields.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.domin.AddressInfo
import ph.com.talribex.model.address.response.QueryAddressInfo
import ph.com.talribex.model.address.response.QueryBarangayInfo

/**
 * An internal representation of address query result state.
 */
internal data class QueryResultModelState(
    val isLoading: Boolean = false,
    val queryType: AddressInfoQueryType? = null,
    val queryAddressResult: List<QueryAddressInfo>? = null,
    val queryBarangayInfoResult: QueryBarangayInfo? = null,
    val cacheAddressInfo: List<AddressInfo>? = null,
    val isEmpty: Boolean = false,
    val error: GeneralError? = null,
) {
    /**
     * Converts this [QueryResultModelState] into a more strictly typed [QueryResultUiState] defined by
     * [QueryResultUiState].
     */
    fun toUiState(): QueryResultUiState = if (queryAddressResult == null
        && queryBarangayInfoResult == null
        && cacheAddressInfo == null) {
        //if no info from both type, means this is no info
        QueryResultUiState.NoInfo(
            isLoading = isLoading,
            error = error,
            isEmpty = isEmpty
        )
    } else {
        // An empty but non-null list still takes this branch, giving an AddressInfoResult with no
        // items rather than NoInfo.
        if(queryAddressResult != null){
            //if not null, mean this is address info
            QueryResultUiState.AddressInfoResult(
                queryType = queryType,
                queryAddressResult = queryAddressResult.map {
                    // Address query results carry no area, so area is left null while the
                    // deliverable flag is copied across.
                    AddressInfo(
                        name = it.address_name,
                        code = it.address_code,
                        isDeliverable = it.is_deliverable,
                        area = null
                    )
                }
            )
        }else{
            if(queryBarangayInfoResult != null){
                // The single barangay response is wrapped in a one-item list, and since it has no
                // deliverable flag, false is set.
                QueryResultUiState.BarangayInfoResult(
                    queryBarangayInfoResult = listOf(AddressInfo(
                        name = queryBarangayInfoResult.address_name,
                        code = queryBarangayInfoResult.address_code,
                        isDeliverable = false,
                        area = queryBarangayInfoResult.area
                    ))
                )
            }else{
                if(cacheAddressInfo != null){
                    // Cached entries have no type of their own, so queryType decides the variant,
                    // and a null queryType falls to the address branch.
                    when (queryType) {
                        AddressInfoQueryType.BARANGAY_INFO -> {
                            QueryResultUiState.BarangayInfoResult(
                                queryBarangayInfoResult = cacheAddressInfo
                            )
                        }
                        else -> {
                            // queryType is passed through as it is, so it may be null here.
                            QueryResultUiState.AddressInfoResult(
                                queryType = queryType,
                                queryAddressResult = cacheAddressInfo,
                            )
                        }
                    }

                }else{
                    QueryResultUiState.NoInfo(
                        isLoading = isLoading,
                        isEmpty = isEmpty,
                        error = error
                    )
                }
            }
        }
    }
}
