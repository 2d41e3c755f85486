/*
 * Implements AuthApiService2 by forwarding each call, with the same params, to exactly one
 * injected collaborator inside withContext(Dispatchers.IO), so the work leaves the caller's
 * dispatcher. The collaborator's LfResult is returned as is, with no mapping, retry or caching, so
 * error translation rests entirely with the collaborators. Every return type is inferred from the
 * collaborator's method.
 */
package authservice

import app.auth5.AddAccountRepository
import app.auth5.AddSubscriberService
import app.auth5.CreateEmailVerificationService
import app.auth5.GetLoginOtpService
import app.auth5.LogoutUseCase
import app.auth5.RegisterRepository
import app.auth5.RegisterRepository2
import app.auth5.VerifyChallengeRepository
import app.auth5.VerifyEmailVerificationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.model.auth.response.AddAccountParams
import ph.com.talribex.model.auth.response.AddSubscriberParams
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.GetLoginOtpParams
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.VerifyChallengeParams
import ph.com.talribex.model.auth.response.VerifyEmailVerificationParams

/**
 * Each call runs its network call on Dispatchers.IO.
 */
class AuthServiceImpl(
    private val registerNetworkCall: RegisterRepository,
    private val loginNetworkCall: RegisterRepository2,
    private val verifyChallengeNetworkCall: VerifyChallengeRepository,
    private val getLoginOtpNetworkCall: GetLoginOtpService,
    private val createEmailVerificationNetworkCall: CreateEmailVerificationService,
    private val verifyEmailVerificationNetworkCall: VerifyEmailVerificationUseCase,
    private val addAccountNetworkCall: AddAccountRepository,
    private val addSubscriberNetworkCall: AddSubscriberService,
    private val logoutNetworkCall: LogoutUseCase,
) : AuthApiService2 {
    /**
     * The inferred type must keep matching LfResult<RegisterResponse, RegisterError> from the
     * interface, or this override stops compiling.
     */
    override suspend fun register(params: RegisterParams) = withContext(Dispatchers.IO) { registerNetworkCall.register(params) }
    /**
     * Goes to the second repository's register, not registerNetworkCall. Its result must infer as
     * LfResult<LoginResponse, RegisterError> for the override to fit.
     */
    override suspend fun registerAndLogin(params: RegisterParams) = withContext(Dispatchers.IO) { loginNetworkCall.register(params) }
    override suspend fun verifyChallenge(params: VerifyChallengeParams) = withContext(Dispatchers.IO) { verifyChallengeNetworkCall.verifyChallenge(params) }
    override suspend fun getLoginOtp(params: GetLoginOtpParams) = withContext(Dispatchers.IO) { getLoginOtpNetworkCall.getLoginOtp(params) }
    override suspend fun createEmailVerification(params: CreateEmailVerificationParams) = withContext(Dispatchers.IO) { createEmailVerificationNetworkCall.createEmailVerification(params) }
    /**
     * The collaborator's method is verifyEmail. withContext returns whatever it yields, typed to
     * match LfResult<Any, VerifyEmailVerificationError>.
     */
    override suspend fun verifyEmailVerification(params: VerifyEmailVerificationParams) = withContext(Dispatchers.IO) { verifyEmailVerificationNetworkCall.verifyEmail(params) }
    override suspend fun addAccount(params: AddAccountParams) = withContext(Dispatchers.IO) { addAccountNetworkCall.addAccount(params) }
    override suspend fun addSubscriber(params: AddSubscriberParams) = withContext(Dispatchers.IO) { addSubscriberNetworkCall.addSubscriber(params) }
    /**
     * Cancelling the calling coroutine also cancels this withContext block, as with every call
     * here.
     */
    override suspend fun logout(params: LogoutParams) = withContext(Dispatchers.IO) { logoutNetworkCall.logout(params) }
}
