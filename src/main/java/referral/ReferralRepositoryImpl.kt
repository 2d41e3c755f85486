/*
 * Implements the referral domain manager by handing each of its four operations to a separate
 * injected collaborator and running that call on the IO dispatcher. Success or error, each
 * LfResult passes through unchanged, with no mapping, retry or caching here. Only validateReferral
 * has its own error type, ValidateReferralError, while the other three use GeneralError.
 */
package referral

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.referral.ValidateReferralError
import ph.com.talribex.model.referral.response.GetReferralCodeParams
import ph.com.talribex.model.referral.response.GetReferralCodeResponse
import ph.com.talribex.model.referral.response.GetReferralHistoryParams
import ph.com.talribex.model.referral.response.GetReferralHistoryResponse
import ph.com.talribex.model.referral.response.PayoutHistoryParams
import ph.com.talribex.model.referral.response.PayoutHistoryResponse
import ph.com.talribex.model.referral.response.ValidateReferralParams
import ph.com.talribex.model.referral.response.ValidateReferralResponse
import referral2.GetReferralCodeRepository
import referral2.GetReferralHistoryUseCase
import referral2.PayoutHistoryRepository
import referral2.ValidateReferralUseCase

/**
 * Each injected collaborator serves exactly one override below.
 */
class ReferralRepositoryImpl(
    private val getReferralCodeNetworkCall: GetReferralCodeRepository,
    private val getReferralHistoryNetworkCall: GetReferralHistoryUseCase,
    private val validateReferralNetworkCall: ValidateReferralUseCase,
    private val getPayoutHistoryNetworkCall: PayoutHistoryRepository
) : ReferralDomainManager {
    override suspend fun getReferralHistory(params: GetReferralHistoryParams): LfResult<GetReferralHistoryResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            // withContext suspends the caller until the delegate returns, keeping its work off the
            // calling thread, such as main.
            getReferralHistoryNetworkCall.getReferralHistory(params)
        }

    override suspend fun validateReferral(params: ValidateReferralParams): LfResult<ValidateReferralResponse, ValidateReferralError> =
        withContext(Dispatchers.IO) {
            // Errors keep the delegate's ValidateReferralError type and are not widened to
            // GeneralError.
            validateReferralNetworkCall.validateReferral(params)
        }

    override suspend fun getReferralCode(params: GetReferralCodeParams): LfResult<GetReferralCodeResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            getReferralCodeNetworkCall.getReferralCode(params)
        }

    override suspend fun getPayoutHistory(params: PayoutHistoryParams): LfResult<PayoutHistoryResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            // Cancelling the caller also cancels this block, since withContext runs it as a child.
            getPayoutHistoryNetworkCall.getPayoutHistory(params)
        }
}
