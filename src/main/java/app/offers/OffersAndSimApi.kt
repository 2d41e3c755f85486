/*
 * Declares Retrofit POST endpoints grouped by path prefix: catalog, ossgomo (with a porting
 * sub-path), user and otp. Every call takes a header map, each entry becoming a request header,
 * plus a typed body. Every call returns a Response wrapper, so a non-2xx status comes back as a
 * result for the caller to check instead of throwing. Paths have no leading slash, so they resolve
 * relative to the base URL, including its path.
 */
package app.offers

import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpResponse
import ph.com.talribex.model.sim.activation.response.InitialSCRParams
import ph.com.talribex.model.sim.activation.response.InitialSCRResponse
import ph.com.talribex.model.sim.activation.response.SwapSimParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpResponse
import ph.com.talribex.model.sim.activation.response.VerifySCROtpParams
import ph.com.talribex.model.sim.activation.response.VerifySCROtpResponse
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeParams
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeResponse
import ph.com.talribex.model.sim.forgot_pin.response.VerifyForgotPinChallengeParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpResponse
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpResponse
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpParams
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpResponse
import ph.com.talribex.model.sim.update_email_otp.response.VerifyUpdateEmailOtpParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface OffersAndSimApi {

    /**
     * This is the only endpoint here under the catalog prefix.
     */
    @POST("api/v3/catalog/get_offers")
    suspend fun getAllOffers(
        @HeaderMap headers: Map<String, String>,
        @Body getAllOffersParams: GetAllOffersParams
    ): Response<GetAllOffersResponse>

    @POST("api/v3/ossgomo/validate_offer_purchasable")
    suspend fun validateOfferPurchasable(
        @HeaderMap headers: Map<String, String>,
        @Body validateOfferPurchasableParams: ValidateOfferPurchasableParams
    ): Response<ValidateOfferPurchasableResponse>

    /**
     * Retrofit ignores the Kotlin parameter name, so this body being named for activation does not
     * affect the request. Only the annotation and the type matter.
     */
    @POST("api/v3/ossgomo/create_otp")
    suspend fun createInternalOtp(
        @HeaderMap headers: Map<String, String>,
        @Body createActivationOtpParams: CreateInternalOtpParams
    ): Response<CreateInternalOtpResponse>

    /**
     * This call pairs with create_otp above by path. Both sit directly under ossgomo, not under
     * porting.
     */
    @POST("api/v3/ossgomo/verify_otp")
    suspend fun verifyInternalOtp(
        @HeaderMap headers: Map<String, String>,
        @Body verifyActivationOtpParams: VerifyInternalOtpParams
    ): Response<VerifyInternalOtpResponse>

    /**
     * Response<Any> leaves the body without a typed model, so callers rely on status and headers.
     * The same holds for getOtpCode, verifyForgotPinChallenge and verifyUpdateEmailOtp.
     */
    @POST("api/v3/ossgomo/swap_sim")
    suspend fun swapSim(
        @HeaderMap headers: Map<String, String>,
        @Body swapSimParams: SwapSimParams
    ): Response<Any>

    /**
     * Only this call and verifyPortInOtp use the porting sub-path, with external rather than
     * internal OTP names.
     */
    @POST("api/v3/ossgomo/porting/create_external_otp")
    suspend fun createPortInOtp(
        @HeaderMap headers: Map<String, String>,
        @Body createPortInOtpParams: CreatePortInOtpParams
    ): Response<CreatePortInOtpResponse>

    @POST("api/v3/ossgomo/porting/verify_external_otp")
    suspend fun verifyPortInOtp(
        @HeaderMap headers: Map<String, String>,
        @Body verifyPortInOtpParams: VerifyPortInOtpParams
    ): Response<VerifyPortInOtpResponse>

    /**
     * initial_scr and verify_scr_otp below are separate endpoints with their own params and
     * response types.
     */
    @POST("api/v3/ossgomo/initial_scr")
    suspend fun initialScr(
        @HeaderMap headers: Map<String, String>,
        @Body initialSCRParams: InitialSCRParams
    ): Response<InitialSCRResponse>

    @POST("api/v3/ossgomo/verify_scr_otp")
    suspend fun verifyScrOtp(
        @HeaderMap headers: Map<String, String>,
        @Body verifySCROtpParams: VerifySCROtpParams
    ): Response<VerifySCROtpResponse>

    /**
     * The body type comes from the port_in model package, yet the path sits directly under ossgomo
     * rather than under porting.
     */
    @POST("api/v3/ossgomo/get_otp_code")
    suspend fun getOtpCode(
        @HeaderMap headers: Map<String, String>,
        @Body getOtpCodeParams: GetOtpCodeParams
    ): Response<Any>

    /**
     * This path shares its final segment with createUpdateEmailOtp but sits under user rather than
     * otp, so only the prefix tells the two apart.
     */
    @POST("api/v3/user/create_challenge")
    suspend fun createForgotPinChallenge(
        @HeaderMap headers: Map<String, String>,
        @Body createForgotPinChallengeParams: CreateForgotPinChallengeParams
    ): Response<CreateForgotPinChallengeResponse>

    /**
     * This pairs with user/create_challenge, just as verifyUpdateEmailOtp pairs with
     * otp/create_challenge.
     */
    @POST("api/v3/user/verify_challenge")
    suspend fun verifyForgotPinChallenge(
        @HeaderMap headers: Map<String, String>,
        @Body verifyForgotPinChallengeParams: VerifyForgotPinChallengeParams
    ): Response<Any>

    /**
     * The otp prefix separates this call from the user challenge endpoints that share the same
     * final segments.
     */
    @POST("api/v3/otp/create_challenge")
    suspend fun createUpdateEmailOtp(
        @HeaderMap headers: Map<String, String>,
        @Body createUpdateEmailOtpParams: CreateUpdateEmailOtpParams
    ): Response<CreateUpdateEmailOtpResponse>

    @POST("api/v3/otp/verify_challenge")
    suspend fun verifyUpdateEmailOtp(
        @HeaderMap headers: Map<String, String>,
        @Body verifyUpdateEmailOtpParams: VerifyUpdateEmailOtpParams
    ): Response<Any>

}
