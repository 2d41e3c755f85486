package app.scr

import customertoken.GetCustomerTokenUseCase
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
import proofupload.UploadProofUseCase
import scrstatus.GetSCRStatusUseCase
import simregistration.BulkUpsertRequestUseCase
import simregistration.CheckSimRegistrationStatusUseCase

/**
 * Implements ScrDomainRepository by forwarding each call, with its arguments unchanged, to the
 * repository held by the matching use case.
 */
class ScrRepository constructor(
        private val getCustomerTokenUseCase: GetCustomerTokenUseCase,
        private val bulkUpsertRequestUseCase: BulkUpsertRequestUseCase,
        private val getSCRStatusUseCase: GetSCRStatusUseCase,
        private val checkSimRegistrationStatusUseCase: CheckSimRegistrationStatusUseCase,
        private val uploadProofUseCase: UploadProofUseCase,
) : ScrDomainRepository {

    // Each use case delegates straight to its repository.
    override suspend fun getSCRStatus(payload: SCRStatusParams, isEsim: Boolean): LfResult<SCRStatusResponse, GetSCRStatusError> {
        // Requires getSCRStatusUseCase.repository to be an app.scr2.ScrRepository; any other type
        // throws ClassCastException here, at call time rather than construction.
        return (getSCRStatusUseCase.repository as app.scr2.ScrRepository).getSCRStatus(payload, isEsim)
    }

    /**
     * A successful result is a bare Int status, passed through without interpretation.
     */
    override suspend fun checkSimRegistrationStatus(payload: CheckSimRegistrationStatusParams): LfResult<Int, GeneralError> {
        return (checkSimRegistrationStatusUseCase.repository as app.scr2.ScrRepository).checkSimRegistrationStatus(payload)
    }

    override suspend fun uploadProof(payload: UploadProofHeaderParams, proofBody: String): LfResult<UploadProofResponse, GeneralError> {
        // proofBody is forwarded as a String, untouched.
        return (uploadProofUseCase.repository as app.scr2.ScrRepository).uploadProof(payload, proofBody)
    }

    override suspend fun getCustomerToken(payload: GetCustomerTokenParams): LfResult<GetCustomerTokenResponse, GetCustomerTokenError> {
        return (getCustomerTokenUseCase.repository as app.scr2.ScrRepository).getCustomerToken(payload)
    }


    override suspend fun bulkUpsertRequest(params: BulkUpsertRequestParams): LfResult<BulkUpsertRequestResponse, BulkUpsertRequestError> {
        // Same cast rule as the other methods; result and error types pass through unchanged.
        return (bulkUpsertRequestUseCase.repository as app.scr2.ScrRepository).bulkUpsertRequest(params)
    }
}
