/*
 * Declares three suspend number-porting calls: an eligibility application, reading port-in info
 * and starting the port-in. Each wraps its result in LfResult with its own error type.
 * getPortInInfo yields the domain PortInInfo, while the other two yield raw response types.
 */
package app.porting.data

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

interface PortInRepository {
    suspend fun submitEligibilityApplication(params: PortInEligibilityApplicationParams): LfResult<PortInEligibilityApplicationResponse, PortInApplicationError>
    suspend fun getPortInInfo(params: GetPortInInfoParams): LfResult<PortInInfo, GeneralError>
    suspend fun initiatePortIn(params: InitiatePortInParams): LfResult<InitiatePortInResponse, InitiatePortInError>
}
