/*
 * Implements PortInRepository purely by delegation. Eligibility applications and port-in
 * initiation go to the PortInInfoApi, and info lookups go to the PortInInfoFetcher. Each call
 * passes its params through and returns the collaborator's LfResult as is, so success values and
 * typed errors both come from below. The class holds no state beyond the two injected
 * dependencies.
 */
package app.porting.data

import portin.PortInInfoFetcher
import porting.PortInInfoApi

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.porting.InitiatePortInError
import ph.com.talribex.common.errors.porting.PortInApplicationError
import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import ph.com.talribex.model.porting.response.InitiatePortInParams
import ph.com.talribex.model.porting.response.InitiatePortInResponse
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationParams
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationResponse

class PortInRepositoryImpl(
  private val portingService: PortInInfoApi,
  private val getPortInInfoUseCase: PortInInfoFetcher,
) : PortInRepository {

  /**
   * Failures arrive as PortInApplicationError, not GeneralError.
   */
  override suspend fun submitEligibilityApplication(params: PortInEligibilityApplicationParams): LfResult<PortInEligibilityApplicationResponse, PortInApplicationError> {
    return portingService.portInEligibilityApplication(params)
  }

  override suspend fun getPortInInfo(params: GetPortInInfoParams): LfResult<PortInInfo, GeneralError> {
    // Passed straight to the fetcher.
    return getPortInInfoUseCase.fetchPortInInfo(params)
  }

  /**
   * Failures come back typed as InitiatePortInError.
   */
  override suspend fun initiatePortIn(params: InitiatePortInParams): LfResult<InitiatePortInResponse, InitiatePortInError> {
    return portingService.initiatePortIn(params)
  }

}
