package porting

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import ph.com.talribex.model.porting.response.GetPortInInfoResponse
import ph.com.talribex.model.porting.response.InitiatePortInParams
import ph.com.talribex.model.porting.response.InitiatePortInResponse
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationParams
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationResponse

/**
 * Every call takes the header map and a params object, and returns its own response type wrapped
 * in a0_2.
 */
interface PortingApi {
    /**
     * Only this path sits under /ossgomo/; the other two porting calls do not.
     */
    @o_2("/api/v3/ossgomo/porting/get_port_in_info")
    suspend fun getPortInInfo(
        @j_2 header: Map<String, String>,
        @a_2 getPortInInfoParams: GetPortInInfoParams,
    ): a0_2<GetPortInInfoResponse>

    @o_2("/api/v3/porting/port_in_eligibility_application")
    suspend fun portInEligibilityApplication(
        @j_2 header: Map<String, String>,
        @a_2 portInEligibilityApplicationParams: PortInEligibilityApplicationParams,
    ): a0_2<PortInEligibilityApplicationResponse>

    @o_2("/api/v3/porting/initiate_port_in")
    suspend fun initiatePortIn(
        @j_2 header: Map<String, String>,
        @a_2 initiatePortInParams: InitiatePortInParams,
    ): a0_2<InitiatePortInResponse>

}
