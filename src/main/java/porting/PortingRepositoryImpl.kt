/*
 * Implements PortInInfoApi by handing each porting call to its matching use case, inside
 * withContext on the IO dispatcher. Results are returned exactly as each use case gives them, with
 * no mapping. Each call keeps its own error type: PortInApplicationError for eligibility,
 * GeneralError for info and InitiatePortInError for initiation.
 */
package porting

import app.porting.GetPortInInfoUseCase
import app.porting.InitiatePortInUseCase
import app.porting.PortInEligibilityUseCase
import app.porting.PortingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.porting.InitiatePortInError
import ph.com.talribex.common.errors.porting.PortInApplicationError
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import ph.com.talribex.model.porting.response.GetPortInInfoResponse
import ph.com.talribex.model.porting.response.InitiatePortInParams
import ph.com.talribex.model.porting.response.InitiatePortInResponse
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationParams
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationResponse

/**
 * Some constructor names differ from what the code does with them: portInApplicationNetworkCall
 * serves the eligibility check, and startPortingNetworkCall serves initiatePortIn.
 */
class PortingRepositoryImpl(
    private val portInApplicationNetworkCall: PortInEligibilityUseCase,
    private val startPortingNetworkCall: InitiatePortInUseCase,
    private val getPortInInfoNetworkCall: GetPortInInfoUseCase,
    // Accepted but not used by this implementation.
    getPortInRequestNetworkCall: PortingRepository,
) : PortInInfoApi {

    override suspend fun portInEligibilityApplication(params: PortInEligibilityApplicationParams): LfResult<PortInEligibilityApplicationResponse, PortInApplicationError> {
        // withContext suspends the caller until the block finishes and returns its result. An
        // exception thrown by the use case reaches the caller as an exception, not as a failure
        // result.
        return withContext(Dispatchers.IO) {
            portInApplicationNetworkCall.checkPortInEligibility(params)
        }
    }

    override suspend fun getPortInInfo(params: GetPortInInfoParams): LfResult<GetPortInInfoResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            getPortInInfoNetworkCall.getPortInInfo(params)
        }
    }

    override suspend fun initiatePortIn(params: InitiatePortInParams): LfResult<InitiatePortInResponse, InitiatePortInError> {
        return withContext(Dispatchers.IO) {
            startPortingNetworkCall.initiatePortIn(params)
        }
    }
}
