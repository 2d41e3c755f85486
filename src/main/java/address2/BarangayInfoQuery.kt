/*
 * Queries barangay information through the address service, taking the same parameter type as the
 * address query, and unwraps the response's single result on success or forwards the service's
 * error on failure.
 */
package address2

import app.auth4.NetworkService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.address.response.QueryBarangayInfo
import ph.com.talribex.model.address.response.QueryBarangayInfoResponse

/**
 * Api call for query info that uses [app.address2.AddressService]
 */
class BarangayInfoQuery(networkService: NetworkService){

    private val api = networkService.getAddressService()

    suspend fun queryBarangayInfo(query: QueryAddressInfoParams): LfResult<QueryBarangayInfo, GeneralError> {
        val result = api.queryBarangayInfo(query)
        val error = result.error
        return if (error == null) {
            // The value is cast to the barangay response type, so a value of any other type throws
            // here instead of reaching the caller.
            val response = result.value as QueryBarangayInfoResponse
            LfResult.success(response.result)
        } else {
            LfResult.failure(error)
        }
    }
 }
