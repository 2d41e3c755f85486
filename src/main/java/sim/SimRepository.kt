/*
 * Implements SimDomainManager for SIM flows: listing offers and checking if they can be bought,
 * creating and verifying one-time passwords for the internal, port-in, update-email and SCR flows,
 * forgot-PIN challenges and SIM swap. Most create-style calls and the offer list go through
 * injected use cases, and every verify call goes straight to SimActivationApi. Only
 * verifyInternalOtp changes its result. The class holds no state besides its constructor
 * dependencies, so a create call and its verify call are linked only through the params the caller
 * passes.
 */
package sim

import otp.InitialScrSender
import otp.InternalOtpCreator
import otp.OfferListLoader
import otp.OtpCodeFetcher
import otp.PortInOtpCreator
import otp.UpdateEmailOtpCreator
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams
import ph.com.talribex.model.sim.activation.response.InitialSCRParams
import ph.com.talribex.model.sim.activation.response.SwapSimParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpParams
import ph.com.talribex.model.sim.activation.response.VerifySCROtpParams
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeParams
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeResponse
import ph.com.talribex.model.sim.forgot_pin.response.VerifyForgotPinChallengeParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpResponse
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpResponse
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpParams
import ph.com.talribex.model.sim.update_email_otp.response.VerifyUpdateEmailOtpParams

/**
 * Every method forwards to the use case injected for it, or straight to the SIM service where the
 * use case only passes the call on, and returns that LfResult as-is, so failures reach callers
 * untranslated.
 */
class SimRepository(
    private val getAllOffersUseCase: OfferListLoader,
    private val createInternalOtpUseCase: InternalOtpCreator,
    private val createPortInOtpUseCase: PortInOtpCreator,
    private val getOtpCodeUseCase: OtpCodeFetcher,
    private val createUpdateEmailOtpUseCase: UpdateEmailOtpCreator,
    private val initialSCRUseCase: InitialScrSender,
    private val simService: SimActivationApi
) : SimDomainManager {
    /**
     * Takes no params. The whole offer list comes from OfferListLoader, with GeneralError on
     * failure.
     */
    override suspend fun getSimOffers(): LfResult<List<OfferItem>, GeneralError> =
        getAllOffersUseCase.getAllOffers()

    /**
     * Goes straight to SimActivationApi, with no use case in between for this check.
     */
    override suspend fun validateOfferPurchasable(params: ValidateOfferPurchasableParams): LfResult<ValidateOfferPurchasableResponse, GeneralError> =
        simService.validateOfferPurchasable(params)

    /**
     * The success value is a String rather than a response object, unlike createPortInOtp.
     */
    override suspend fun createInternalOtp(params: CreateInternalOtpParams): LfResult<String, CreateOtpError> =
        createInternalOtpUseCase.createInternalOtp(params)

    /**
     * The error branch is checked first, so result.value is read only when error is null. For
     * example, a failure e returns failure(e) with the value untouched, and a success with
     * otp_certificate "X1" returns success("X1"). Wrapping the result again turns the service's
     * response object into the String this interface promises.
     */
    override suspend fun verifyInternalOtp(params: VerifyInternalOtpParams): LfResult<String, VerifyOtpError> =
        simService.verifyInternalOtp(params).let { result ->
            // A missing otp_certificate becomes an empty string, as createInternalOtp does for otp_id.
            result.error?.let { LfResult.failure(it) } ?: LfResult.success(result.value.otp_certificate ?: "")
        }

    /**
     * Unlike createInternalOtp, createUpdateEmailOtp and initialScr, a success here keeps a typed
     * response object instead of a String.
     */
    override suspend fun createPortInOtp(params: CreatePortInOtpParams): LfResult<CreatePortInOtpResponse, CreateOtpError> =
        createPortInOtpUseCase.createPortInOtp(params)

    /**
     * The failure type is VerifyOtpError, which every verify method in this class shares.
     */
    override suspend fun verifyPortInOtp(params: VerifyPortInOtpParams): LfResult<VerifyPortInOtpResponse, VerifyOtpError> =
        simService.verifyPortInOtp(params)

    /**
     * The failure type is GeneralError rather than an OTP error type, unlike the create and verify
     * calls.
     */
    override suspend fun getOtpCode(params: GetOtpCodeParams): LfResult<String, GeneralError> =
        getOtpCodeUseCase.getOtpCode(params)

    /**
     * This is the only create call sent to SimActivationApi instead of to a use case.
     */
    override suspend fun createForgotPinChallenge(params: CreateForgotPinChallengeParams): LfResult<CreateForgotPinChallengeResponse, CreateOtpError> =
        simService.createForgotPinChallenge(params)

    /**
     * The success is typed Any?, so callers get no typed payload back from this layer.
     */
    override suspend fun verifyForgotPinChallenge(params: VerifyForgotPinChallengeParams): LfResult<Any?, VerifyOtpError> =
        simService.verifyForgotPinChallenge(params)

    /**
     * The failure uses GeneralError, not the OTP error types used by the challenge calls.
     */
    override suspend fun swapSim(params: SwapSimParams): LfResult<Any?, GeneralError> =
        simService.swapSim(params)

    /**
     * Same shape as createInternalOtp: a String on success and CreateOtpError on failure.
     */
    override suspend fun createUpdateEmailOtp(params: CreateUpdateEmailOtpParams): LfResult<String, CreateOtpError> =
        createUpdateEmailOtpUseCase.createUpdateEmailOtp(params)

    /**
     * Matches createUpdateEmailOtp by name but goes to SimActivationApi, and its success is Any?.
     */
    override suspend fun verifyUpdateEmailOtp(params: VerifyUpdateEmailOtpParams): LfResult<Any?, VerifyOtpError> =
        simService.verifyUpdateEmailOtp(params)

    /**
     * Returns a String with CreateOtpError, like createInternalOtp and createUpdateEmailOtp.
     */
    override suspend fun initialScr(params: InitialSCRParams): LfResult<String, CreateOtpError> =
        initialSCRUseCase.initialScr(params)

    /**
     * Unlike verifyInternalOtp, the service already returns a String, so nothing is unwrapped
     * here.
     */
    override suspend fun verifySCROtp(params: VerifySCROtpParams): LfResult<String, VerifyOtpError> =
        simService.verifySCROtp(params)
}
