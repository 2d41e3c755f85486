package app.porting.data

import app.usecase.GetUserInfoUseCase
import app.services2.ServiceHolder
import portin.PortInInfoFetcher
import app.analytics.AppEventLogger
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
  private val startPortingUseCase: ServiceHolder,
  private val portInEligibilityApplicationUseCase: GetUserInfoUseCase,
  private val getPortInInfoUseCase: PortInInfoFetcher,
  getPortInRequestUseCase: AppEventLogger
) : PortInRepository {

  override suspend fun checkPortInEligibility(params: PortInEligibilityApplicationParams): LfResult<PortInEligibilityApplicationResponse, PortInApplicationError> {
    // The holder's api is cast to PortInInfoApi. If it holds anything else, this throws
    // ClassCastException instead of returning an LfResult error.
    return (portInEligibilityApplicationUseCase.api as PortInInfoApi).checkPortInEligibility(params)
  }

  override suspend fun getPortInInfo(params: GetPortInInfoParams): LfResult<PortInInfo, GeneralError> {
    // Passed straight to the fetcher, with no cast.
    return getPortInInfoUseCase.fetchPortInInfo(params)
  }

  override suspend fun initiatePortIn(params: InitiatePortInParams): LfResult<InitiatePortInResponse, InitiatePortInError> {
    // Same cast as the eligibility check, with the same ClassCastException if the holder's api is
    // another type.
    return (startPortingUseCase.api as PortInInfoApi).initiatePortIn(params)
  }

}
