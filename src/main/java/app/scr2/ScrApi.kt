package app.scr2

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.scr.BulkUpsertRequestParams
import ph.com.talribex.model.scr.BulkUpsertRequestResponse
import ph.com.talribex.model.scr.GetCustomerTokenParams
import ph.com.talribex.model.scr.GetCustomerTokenResponse
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.SCRStatusResponse
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusParams
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusResponse

/**
 * Every call takes a caller-built header map plus a params object and suspends until its result
 * wraps the matching response type.
 */
interface ScrApi {

    @o_2("api/v3/ekyc/get_customer_token")
    suspend fun getCustomerToken(
        @j_2 header: Map<String, String>,
        @a_2 getCustomerTokenParams: GetCustomerTokenParams
    ): a0_2<GetCustomerTokenResponse>


    @o_2("api/v3/ekyc/get_status")
    suspend fun getScrStatus(
        @j_2 header: Map<String, String>,
        @a_2 scrStatusParams: SCRStatusParams
    ): a0_2<SCRStatusResponse>


    /**
     * Unlike the other calls here, this one sits under the ossgomo path rather than ekyc.
     */
    @o_2("api/v3/ossgomo/check_sim_registration_status")
    suspend fun checkSimRegistrationStatus(
        @j_2 header: Map<String, String>,
        @a_2 checkSimRegistrationStatusParams: CheckSimRegistrationStatusParams
    ): a0_2<CheckSimRegistrationStatusResponse>

    @o_2("api/v3/ekyc/bulk_upsert_request")
    suspend fun bulkUpsertRequest(
        @j_2 header: Map<String, String>,
        @a_2 bulkUpsertRequestParams: BulkUpsertRequestParams
    ): a0_2<BulkUpsertRequestResponse>
}
