/*
 * Declares nine suspend auth operations. Each takes one params object and returns an LfResult that
 * pairs a success type with an error type for that call. Login and register failures share
 * RegisterError, while account, subscriber, OTP and logout calls fall back to GeneralError. A
 * caller checks error for null before reading value, because a failed LfResult holds null in
 * value.
 */
package authservice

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
 * The auth calls as the use cases see them: params in, LfResult out.
 */
interface AuthApiService2 {
    suspend fun register(params: RegisterParams): LfResult<RegisterResponse, RegisterError>
    /**
     * Takes the same RegisterParams as register, but its success type is LoginResponse, so one
     * call yields login data. Its failures use the same RegisterError cases, including Need2FA
     * with the created OTP status.
     */
    suspend fun registerAndLogin(params: RegisterParams): LfResult<LoginResponse, RegisterError>
    suspend fun verifyChallenge(params: VerifyChallengeParams): LfResult<VerifyChallengeResponse, VerifyOtpError>
    /**
     * Success carries a plain String rather than a response model, and only the GeneralError cases
     * are reported.
     */
    suspend fun getLoginOtp(params: GetLoginOtpParams): LfResult<String, GeneralError>
    suspend fun createEmailVerification(params: CreateEmailVerificationParams): LfResult<CreateEmailVerificationResponse, CreateEmailVerificationError>
    /**
     * Success is typed Any, so callers can rely only on error being null, not on the shape of the
     * value.
     */
    suspend fun verifyEmailVerification(params: VerifyEmailVerificationParams): LfResult<Any, VerifyEmailVerificationError>
    suspend fun addAccount(params: AddAccountParams): LfResult<AddAccountResponse, GeneralError>
    suspend fun addSubscriber(params: AddSubscriberParams): LfResult<AddSubscriberResponse, GeneralError>
    suspend fun logout(params: LogoutParams): LfResult<LogoutResponse, GeneralError>
}
