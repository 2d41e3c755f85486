/*
 * Implements SimActivationApi by handing each suspend call to one constructor-injected repository,
 * run inside withContext(Dispatchers.IO). The params object goes to the repository unchanged, and
 * the repository's LfResult comes back unchanged, whether it holds a success payload or a typed
 * error. The class keeps no state beyond its fourteen repositories and enforces no order between
 * calls, so pairing a create call with its verify call is up to the callers.
 */
package app.offers

import app.sim.CreatePortInOtpRepository
import app.sim.CreateUpdateEmailOtpRepository
import app.sim.ForgotPinRepository
import app.sim.GetAllOffersRepository
import app.sim.GetOtpCodeRepository
import app.sim.InternalOtpRepository
import app.sim.OfferPurchasableRepository
import app.sim.ScrOtpRepository
import app.sim.SwapSimRepository
import app.sim.ForgotPinRepository2
import app.sim.VerifyInternalOtpRepository
import app.sim.VerifyPortInOtpRepository
import app.sim.VerifySCROtpRepository
import app.sim.VerifyUpdateEmailOtpNetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.offers.response.GetAllOffersResponse
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpResponse
import ph.com.talribex.model.sim.activation.response.InitialSCRParams
import ph.com.talribex.model.sim.activation.response.SwapSimParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpResponse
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
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpResponse
import ph.com.talribex.model.sim.update_email_otp.response.VerifyUpdateEmailOtpParams

/**
 * Each repository here is used by exactly one override below. Swapping an implementation therefore
 * changes one API method only.
 */
class SimServiceImpl(
    private val getAllOffersNetworkCall: GetAllOffersRepository,
    private val validateOfferPurchasableNetworkCall: OfferPurchasableRepository,
    private val createInternalOtpNetworkCall: InternalOtpRepository,
    private val verifyInternalOtpNetworkCall: VerifyInternalOtpRepository,
    private val createPortInOtpNetworkCall: CreatePortInOtpRepository,
    private val verifyPortInOtpNetworkCall: VerifyPortInOtpRepository,
    private val getOtpCodeNetworkCall: GetOtpCodeRepository,
    private val createForgotPinChallengeNetworkCall: ForgotPinRepository,
    private val verifyForgotPinChallengeNetworkCall: ForgotPinRepository2,
    private val swapSimNetworkCall: SwapSimRepository,
    private val createUpdateEmailOtpNetworkCall: CreateUpdateEmailOtpRepository,
    private val verifyUpdateEmailOtpNetworkCall: VerifyUpdateEmailOtpNetwork,
    private val initialSCRNetworkCall: ScrOtpRepository,
    private val verifySCROtpNetworkCall: VerifySCROtpRepository
) : SimActivationApi {
    /**
     * Like every method here, this switches to the IO dispatcher so that blocking work inside the
     * repository does not hold the caller's thread. It suspends until that work finishes.
     * Exceptions the repository throws are not caught and reach the caller; only errors wrapped in
     * LfResult come back as values.
     */
    override suspend fun createInternalOtp(params: CreateInternalOtpParams): LfResult<CreateInternalOtpResponse, CreateOtpError> = withContext(Dispatchers.IO) {
        createInternalOtpNetworkCall.createInternalOtp(params)
    }

    /**
     * This is the only call that takes no params.
     */
    override suspend fun getAllOffers(): LfResult<GetAllOffersResponse, GeneralError> = withContext(Dispatchers.IO) {
        getAllOffersNetworkCall.getAllOffers()
    }

    /**
     * Create-style calls report failures as CreateOtpError. The verify calls below use
     * VerifyOtpError, so callers handle the two sides of a flow with different error types.
     */
    override suspend fun createPortInOtp(params: CreatePortInOtpParams): LfResult<CreatePortInOtpResponse, CreateOtpError> = withContext(Dispatchers.IO) {
        createPortInOtpNetworkCall.createPortInOtp(params)
    }

    /**
     * The forgot-PIN flow uses two different repository types, one here and a separate one for
     * verification.
     */
    override suspend fun createForgotPinChallenge(params: CreateForgotPinChallengeParams): LfResult<CreateForgotPinChallengeResponse, CreateOtpError> = withContext(Dispatchers.IO) {
        createForgotPinChallengeNetworkCall.createForgotPinChallenge(params)
    }

    override suspend fun createUpdateEmailOtp(params: CreateUpdateEmailOtpParams): LfResult<CreateUpdateEmailOtpResponse, CreateOtpError> = withContext(Dispatchers.IO) {
        createUpdateEmailOtpNetworkCall.createUpdateEmailOtp(params)
    }

    /**
     * The delegated method is named requestCreateOtp, not getInitialScr. Its String payload is
     * returned without parsing.
     */
    override suspend fun getInitialScr(params: InitialSCRParams): LfResult<String, CreateOtpError> = withContext(Dispatchers.IO) {
        initialSCRNetworkCall.requestCreateOtp(params)
    }

    /**
     * Unlike the create calls, this one returns a String on success and reports failures as
     * GeneralError rather than CreateOtpError.
     */
    override suspend fun getOtpCode(params: GetOtpCodeParams): LfResult<String, GeneralError> = withContext(Dispatchers.IO) {
        getOtpCodeNetworkCall.getOtpCode(params)
    }

    /**
     * Any purchasability decision is carried inside the returned response or error. This layer
     * does not inspect it.
     */
    override suspend fun validateOfferPurchasable(params: ValidateOfferPurchasableParams): LfResult<ValidateOfferPurchasableResponse, GeneralError> = withContext(Dispatchers.IO) {
        validateOfferPurchasableNetworkCall.validateOfferPurchasable(params)
    }

    /**
     * The success payload is typed Any and is passed through without narrowing, so callers must
     * check or cast it themselves.
     */
    override suspend fun swapSim(params: SwapSimParams): LfResult<Any, GeneralError> = withContext(Dispatchers.IO) {
        swapSimNetworkCall.swapSim(params)
    }

    /**
     * The verify calls return VerifyOtpError on failure. Nothing here checks that a matching
     * create call came first.
     */
    override suspend fun verifyInternalOtp(
        params: VerifyInternalOtpParams
    ): LfResult<VerifyInternalOtpResponse, VerifyOtpError> = withContext(Dispatchers.IO) {
        verifyInternalOtpNetworkCall.verifyInternalOtp(params)
    }

    /**
     * Port-in verification returns a typed response, unlike the forgot-PIN and update-email
     * verifications, which return Any.
     */
    override suspend fun verifyPortInOtp(params: VerifyPortInOtpParams): LfResult<VerifyPortInOtpResponse, VerifyOtpError> = withContext(Dispatchers.IO) {
        verifyPortInOtpNetworkCall.verifyPortInOtp(params)
    }

    /**
     * The Any payload is forwarded as is. Callers that only need success can ignore it.
     */
    override suspend fun verifyForgotPinChallenge(params: VerifyForgotPinChallengeParams): LfResult<Any, VerifyOtpError> = withContext(Dispatchers.IO) {
        verifyForgotPinChallengeNetworkCall.verifyForgotPinChallenge(params)
    }

    /**
     * The String payload from the SCR verification is returned unparsed.
     */
    override suspend fun verifySCROtp(params: VerifySCROtpParams): LfResult<String, VerifyOtpError> = withContext(Dispatchers.IO) {
        verifySCROtpNetworkCall.verifySCROtp(params)
    }

    /**
     * The verify repository's type name ends in Network rather than Repository, but the call is
     * delegated in the same way as the others.
     */
    override suspend fun verifyUpdateEmailOtp(params: VerifyUpdateEmailOtpParams): LfResult<Any, VerifyOtpError> = withContext(Dispatchers.IO) {
        verifyUpdateEmailOtpNetworkCall.verifyUpdateEmailOtp(params)
    }
}
