/*
 * Declares the same five suspend calls as ScrDomainRepository, with the same parameter and result
 * types. Only the names differ: the status flag is isCheckLatest, the proof body is scrJsonString
 * and the upsert is bulkUpsertRequest. Callers of one interface cannot rely on the other's names.
 */
package app.scr2

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.scr.BulkUpsertRequestError
import ph.com.talribex.common.errors.scr.GetCustomerTokenError
import ph.com.talribex.common.errors.scr.GetSCRStatusError
import ph.com.talribex.model.scr.BulkUpsertRequestParams
import ph.com.talribex.model.scr.BulkUpsertRequestResponse
import ph.com.talribex.model.scr.GetCustomerTokenParams
import ph.com.talribex.model.scr.GetCustomerTokenResponse
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.SCRStatusResponse
import ph.com.talribex.model.scr.UploadProofHeaderParams
import ph.com.talribex.model.scr.UploadProofResponse
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusParams

interface ScrRepository {
    suspend fun getScrStatus(params: SCRStatusParams, isCheckLatest: Boolean): LfResult<SCRStatusResponse, GetSCRStatusError>
    suspend fun checkSimRegistrationStatus(params: CheckSimRegistrationStatusParams): LfResult<Int, GeneralError>
    /**
     * The proof body is passed as a raw string next to the header params.
     */
    suspend fun uploadProof(params: UploadProofHeaderParams, scrJsonString: String): LfResult<UploadProofResponse, GeneralError>
    suspend fun getCustomerToken(params: GetCustomerTokenParams): LfResult<GetCustomerTokenResponse, GetCustomerTokenError>
    suspend fun bulkUpsertRequest(params: BulkUpsertRequestParams): LfResult<BulkUpsertRequestResponse, BulkUpsertRequestError>
}
