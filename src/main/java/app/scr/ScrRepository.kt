/*
 * Adapts the SCR domain interface onto app.scr2.ScrRepository, its only dependency. Domain callers
 * therefore depend on ScrDomainRepository rather than on that class. This class holds no state. It
 * does no dispatcher switching, result mapping or error translation, so successes and failures
 * come back exactly as the delegate produces them. The one naming difference is that bulkUpsert
 * maps to bulkUpsertRequest on the delegate.
 */
package app.scr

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

/**
 * Implements ScrDomainRepository by forwarding each call, with its arguments unchanged, to the
 * SCR service.
 */
class ScrRepository constructor(
        private val scrService: app.scr2.ScrRepository,
) : ScrDomainRepository {

    /**
     * The isEsim flag goes straight through, and this class never branches on it.
     */
    override suspend fun getScrStatus(payload: SCRStatusParams, isEsim: Boolean): LfResult<SCRStatusResponse, GetSCRStatusError> {
        return scrService.getScrStatus(payload, isEsim)
    }

    /**
     * On success the result carries a bare Int rather than a response model.
     */
    override suspend fun checkSimRegistrationStatus(payload: CheckSimRegistrationStatusParams): LfResult<Int, GeneralError> {
        return scrService.checkSimRegistrationStatus(payload)
    }

    /**
     * The proof content travels as a String separate from the header params, and neither is
     * checked or changed here.
     */
    override suspend fun uploadProof(payload: UploadProofHeaderParams, proofBody: String): LfResult<UploadProofResponse, GeneralError> {
        return scrService.uploadProof(payload, proofBody)
    }

    override suspend fun getCustomerToken(payload: GetCustomerTokenParams): LfResult<GetCustomerTokenResponse, GetCustomerTokenError> {
        return scrService.getCustomerToken(payload)
    }


    override suspend fun bulkUpsert(params: BulkUpsertRequestParams): LfResult<BulkUpsertRequestResponse, BulkUpsertRequestError> {
        // Result and error types pass through unchanged.
        return scrService.bulkUpsertRequest(params)
    }
}
