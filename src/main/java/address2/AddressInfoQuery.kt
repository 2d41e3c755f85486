/*
 * Queries address information through the address service and turns its raw result into an
 * LfResult, giving the response's list on success or passing the service's error through
 * unchanged.
 */
package address2

import app.auth4.NetworkService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.response.QueryAddressInfo
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.address.response.QueryAddressInfoResponse

/**
 * Api call for query info that uses [app.address2.AddressService]
 */
class AddressInfoQuery(networkService: NetworkService){

    /**
     * The service is fetched once at construction and reused for every query made by this
     * instance.
     */
    private val api = networkService.getAddressService()

    suspend fun queryAddressInfo(query: QueryAddressInfoParams): LfResult<List<QueryAddressInfo?>, GeneralError> {
        val result = api.queryAddressInfo(query)
        val error = result.error
        // A null error selects the success branch; a non-null error is returned without reading
        // the value.
        return if (error == null) {
            val response = result.value as QueryAddressInfoResponse
            LfResult.success(response.result)
        } else {
            LfResult.failure(error)
        }
    }

}
