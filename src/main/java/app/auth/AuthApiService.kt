/*
 * Each call is a suspending Retrofit POST that returns the raw Response, so a non-2xx status comes
 * back as a value instead of being thrown, and the caller turns it into a result, as toLfResult
 * does. Headers arrive per call through a map, so the caller builds every header each time; the
 * annotated paths are relative to the Retrofit base URL.
 */
package app.auth

import ph.com.talribex.model.auth.response.AddAccountParams
import ph.com.talribex.model.auth.response.AddAccountResponse
import ph.com.talribex.model.auth.response.AddSubscriberParams
import ph.com.talribex.model.auth.response.AddSubscriberResponse
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.CreateEmailVerificationResponse
import ph.com.talribex.model.auth.response.GetLoginOtpCodeResponse
import ph.com.talribex.model.auth.response.GetLoginOtpParams
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.LogoutResponse
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.RegisterResponse
import ph.com.talribex.model.auth.response.VerifyChallengeParams
import ph.com.talribex.model.auth.response.VerifyChallengeResponse
import ph.com.talribex.model.auth.response.VerifyEmailVerificationParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Sign-up, login and session calls. register and registerAndLogin post to the same path: a new
 * number with user_properties registers, a known one logs in.
 */
interface AuthApiService {
    /**
     * Same path and body type as registerAndLogin; only the type the reply is parsed into differs,
     * so the caller picks the method by the reply it expects.
     */
    @POST("api/v3/user/register")
    suspend fun register(@HeaderMap headers: Map<String, String>, @Body body: RegisterParams): Response<RegisterResponse>

    /**
     * Parses the same endpoint's reply as a LoginResponse.
     */
    @POST("api/v3/user/register")
    suspend fun registerAndLogin(@HeaderMap headers: Map<String, String>, @Body body: RegisterParams): Response<LoginResponse>

    @POST("api/v3/authorization/verify_challenge")
    suspend fun verifyChallenge(@HeaderMap headers: Map<String, String>, @Body body: VerifyChallengeParams): Response<VerifyChallengeResponse>

    @POST("api/v3/authorization/get_otp_code")
    suspend fun getLoginOtp(@HeaderMap headers: Map<String, String>, @Body body: GetLoginOtpParams): Response<GetLoginOtpCodeResponse>

    @POST("api/v3/user/create_email_verification")
    suspend fun createEmailVerification(@HeaderMap headers: Map<String, String>, @Body body: CreateEmailVerificationParams): Response<CreateEmailVerificationResponse>

    /**
     * The reply is typed Response<Any>, so its body has no typed fields; toLfResult throws
     * IllegalStateException on a successful reply whose body is null.
     */
    @POST("api/v3/user/verify_email_verification")
    suspend fun verifyEmailVerification(@HeaderMap headers: Map<String, String>, @Body body: VerifyEmailVerificationParams): Response<Any>

    /**
     * Separate from addSubscriber, with its own params and response types.
     */
    @POST("api/v3/user/add_account")
    suspend fun addAccount(@HeaderMap headers: Map<String, String>, @Body body: AddAccountParams): Response<AddAccountResponse>

    @POST("api/v3/user/add_subscriber")
    suspend fun addSubscriber(@HeaderMap headers: Map<String, String>, @Body body: AddSubscriberParams): Response<AddSubscriberResponse>

    @POST("api/v3/authorization/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>, @Body body: LogoutParams): Response<LogoutResponse>
}
