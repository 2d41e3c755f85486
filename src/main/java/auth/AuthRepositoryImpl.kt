/*
 * Implements AuthDomainManager by passing each authentication call to a matching injected use case
 * or API service, after switching to the IO dispatcher so blocking network or disk work stays off
 * the caller's thread. The class keeps no state of its own and adds no mapping. Each method
 * returns the delegate's LfResult unchanged, so success values and typed errors come straight from
 * the collaborator. Nothing in this class makes one call depend on another, so any order between
 * them is the caller's concern.
 */
package auth

import authservice.AuthApiService2
import app.auth3.AddAccountUseCase
import app.auth3.CreateEmailVerificationUseCase
import app.auth3.GetLoginOtpUseCase
import app.auth3.RegisterLoginUseCase
import app.auth3.RegisterUseCase
import app.auth3.VerifyChallengeUseCase
import app.auth3.VerifyEmailVerificationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.common.errors.auth.VerifyEmailVerificationError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.auth.response.AddAccountParams
import ph.com.talribex.model.auth.response.AddAccountResponse
import ph.com.talribex.model.auth.response.AddSubscriberParams
import ph.com.talribex.model.auth.response.AddSubscriberResponse
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.CreateEmailVerificationResponse
import ph.com.talribex.model.auth.response.GetLoginOtpParams
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.LogoutResponse
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.RegisterResponse
import ph.com.talribex.model.auth.response.VerifyChallengeParams
import ph.com.talribex.model.auth.response.VerifyChallengeResponse
import ph.com.talribex.model.auth.response.VerifyEmailVerificationParams

/**
 * addSubscriberUseCase and logoutUseCase are both typed as AuthApiService2, so one instance may be
 * injected into both slots; every other slot takes a separate use case type.
 */
class AuthRepositoryImpl(
    private val activationUseCase: RegisterUseCase,
    private val loginUseCase: RegisterLoginUseCase,
    private val getLoginOtpCodeUseCase: GetLoginOtpUseCase,
    private val verifyLoginChallengeUseCase: VerifyChallengeUseCase,
    private val createEmailVerificationUseCase: CreateEmailVerificationUseCase,
    private val verifyEmailVerificationUseCase: VerifyEmailVerificationUseCase,
    private val addAccountUseCase: AddAccountUseCase,
    private val addSubscriberUseCase: AuthApiService2,
    private val logoutUseCase: AuthApiService2,
) : AuthDomainManager {

    /**
     * Every override has this shape: withContext(Dispatchers.IO) suspends the caller, runs the
     * delegate on the IO pool and resumes with the delegate's result. A caller on the main thread
     * is therefore not blocked while the request runs.
     */
    override suspend fun register(params: RegisterParams): LfResult<RegisterResponse, RegisterError> =
        withContext(Dispatchers.IO) { activationUseCase.register(params) }

    override suspend fun createEmailVerification(params: CreateEmailVerificationParams): LfResult<CreateEmailVerificationResponse, CreateEmailVerificationError> =
        withContext(Dispatchers.IO) { createEmailVerificationUseCase.createEmailVerification(params) }

    /**
     * The success type is Any, so callers get no typed payload and can only tell success apart
     * from a VerifyEmailVerificationError.
     */
    override suspend fun verifyEmailVerification(params: VerifyEmailVerificationParams): LfResult<Any, VerifyEmailVerificationError> =
        withContext(Dispatchers.IO) { verifyEmailVerificationUseCase.verifyEmailVerification(params) }

    /**
     * Login takes the same RegisterParams and RegisterError as register but calls
     * registerAndLogin, so it yields a LoginResponse instead of a RegisterResponse.
     */
    override suspend fun login(params: RegisterParams): LfResult<LoginResponse, RegisterError> =
        withContext(Dispatchers.IO) { loginUseCase.registerAndLogin(params) }

    /**
     * On success the OTP result is a plain String, and every failure arrives as a GeneralError.
     */
    override suspend fun getLoginOtp(params: GetLoginOtpParams): LfResult<String, GeneralError> =
        withContext(Dispatchers.IO) { getLoginOtpCodeUseCase.getLoginOtp(params) }

    override suspend fun addAccount(params: AddAccountParams): LfResult<AddAccountResponse, GeneralError> =
        withContext(Dispatchers.IO) { addAccountUseCase.addAccount(params) }

    /**
     * This method and logout go to AuthApiService2 directly rather than to an app.auth3 use case,
     * and the result is still returned as is.
     */
    override suspend fun addSubscriber(params: AddSubscriberParams): LfResult<AddSubscriberResponse, GeneralError> =
        withContext(Dispatchers.IO) { addSubscriberUseCase.addSubscriber(params) }

    override suspend fun logout(params: LogoutParams): LfResult<LogoutResponse, GeneralError> =
        withContext(Dispatchers.IO) { logoutUseCase.logout(params) }

    /**
     * Challenge failures are typed as VerifyOtpError, which is imported from the sim error package
     * rather than the auth one.
     */
    override suspend fun verifyChallenge(params: VerifyChallengeParams): LfResult<VerifyChallengeResponse, VerifyOtpError> =
        withContext(Dispatchers.IO) { verifyLoginChallengeUseCase.verifyChallenge(params) }
}
