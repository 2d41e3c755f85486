/*
 * Implements ScrRepository by handing each of its five calls to one injected collaborator inside
 * withContext(Dispatchers.IO) and returning that collaborator's LfResult unchanged. The class
 * holds no state of its own and adds no error mapping, so success and error types come straight
 * from the delegates. The calls do not depend on each other and need no set order.
 */
package app.scr2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
import scr.BulkUpsertRequestUseCase
import scr.CheckSimRegistrationStatusUseCase
import scr.CustomerTokenRepository
import scr.ProofUploader
import scr.ScrStatusPoller

class ScrRepositoryImpl(
    private val getCustomerTokenCall: CustomerTokenRepository,
    private val bulkUpsertRequestCall: BulkUpsertRequestUseCase,
    private val getSCRStatusCall: ScrStatusPoller,
    private val checkSimRegistrationStatusNetworkCall: CheckSimRegistrationStatusUseCase,
    private val uploadProofCall: ProofUploader
) : ScrRepository {
    override suspend fun getScrStatus(
        params: SCRStatusParams,
        isCheckLatest: Boolean
    ): LfResult<SCRStatusResponse, GetSCRStatusError> {
        // withContext suspends the caller until polling ends instead of blocking its thread. Any
        // exception thrown inside the block is rethrown to the caller.
        return withContext(Dispatchers.IO) {
            // The autoRetry flag is simply isCheckLatest renamed, so isCheckLatest = false polls
            // with autoRetry = false.
            getSCRStatusCall.pollScrStatus(
                params = params, autoRetry = isCheckLatest
            )
        }
    }

    /**
     * On success the result carries an Int, whose meaning is set by the use case, with
     * GeneralError as the error type.
     */
    override suspend fun checkSimRegistrationStatus(params: CheckSimRegistrationStatusParams): LfResult<Int, GeneralError> {
        return withContext(Dispatchers.IO) {
            checkSimRegistrationStatusNetworkCall.checkSimRegistrationStatus(params)
        }
    }

    override suspend fun uploadProof(
        params: UploadProofHeaderParams,
        scrJsonString: String
    ): LfResult<UploadProofResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            // scrJsonString is passed as the imageBase64 argument with no conversion here, so the
            // uploader receives exactly the caller's string.
            uploadProofCall.uploadProof(params = params, imageBase64 = scrJsonString)
        }
    }

    override suspend fun getCustomerToken(params: GetCustomerTokenParams): LfResult<GetCustomerTokenResponse, GetCustomerTokenError> {
        return withContext(Dispatchers.IO) {
            getCustomerTokenCall.getCustomerToken(params)
        }
    }

    override suspend fun bulkUpsertRequest(params: BulkUpsertRequestParams): LfResult<BulkUpsertRequestResponse, BulkUpsertRequestError> {
        return withContext(Dispatchers.IO) {
            bulkUpsertRequestCall.bulkUpsert(params = params)
        }
    }
}
