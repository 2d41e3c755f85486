/*
 * Fetches port-in details through the porting API that NetworkService provides and returns them as
 * an LfResult. A response with no error is converted from GetPortInInfoResponse into the domain
 * PortInInfo; any other response passes its error on as a GeneralError.
 */
package portin

import app.auth4.NetworkService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import ph.com.talribex.model.porting.response.GetPortInInfoResponse
import ph.com.talribex.model.porting.response.toPortInInfo
import porting.PortInInfoApi

class PortInInfoFetcher(
    networkService: NetworkService
) {
    private val service: PortInInfoApi = networkService.getPortingService()

    suspend fun fetchPortInInfo(params: GetPortInInfoParams): LfResult<PortInInfo, GeneralError> {
        val response = service.getPortInInfo(params)
        val error = response.error
        // A null error is the only test for success, and the value is cast and converted only on
        // this branch.
        return if (error == null) {
            val portInInfo = (response.value as GetPortInInfoResponse).toPortInInfo()
            LfResult.success(portInInfo)
        } else {
            LfResult.failure(error as GeneralError)
        }
    }
}
