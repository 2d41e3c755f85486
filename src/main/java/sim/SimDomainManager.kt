/*
 * Suspend operations of the SIM flows: loading and validating offers, creating and verifying
 * one-time codes for internal checks, port-in, forgot PIN, email update and SCR, fetching a code,
 * and swapping a SIM. Each returns an LfResult with its own success type. Each create call,
 * initialScr included, fails with CreateOtpError, and each verify call fails with VerifyOtpError.
 * The offer calls, getOtpCode and swapSim use GeneralError.
 */
package sim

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

interface SimDomainManager {
    /**
     * On success the offers come back already as domain OfferItem objects, not as a response
     * wrapper.
     */
    suspend fun getSimOffers(): LfResult<List<OfferItem>, GeneralError>
    suspend fun validateOfferPurchasable(params: ValidateOfferPurchasableParams): LfResult<ValidateOfferPurchasableResponse, GeneralError>
    /**
     * Success is a bare String rather than a response type. The same holds for verifyInternalOtp,
     * createUpdateEmailOtp, initialScr and verifySCROtp.
     */
    suspend fun createInternalOtp(params: CreateInternalOtpParams): LfResult<String, CreateOtpError>
    suspend fun verifyInternalOtp(params: VerifyInternalOtpParams): LfResult<String, VerifyOtpError>
    suspend fun createPortInOtp(params: CreatePortInOtpParams): LfResult<CreatePortInOtpResponse, CreateOtpError>
    suspend fun verifyPortInOtp(params: VerifyPortInOtpParams): LfResult<VerifyPortInOtpResponse, VerifyOtpError>
    /**
     * Returns a String like the create calls, but its failures are a GeneralError.
     */
    suspend fun getOtpCode(params: GetOtpCodeParams): LfResult<String, GeneralError>
    suspend fun createForgotPinChallenge(params: CreateForgotPinChallengeParams): LfResult<CreateForgotPinChallengeResponse, CreateOtpError>
    /**
     * Success is Any?, so callers get no typed payload and can act only on success or failure. The
     * same holds for swapSim and verifyUpdateEmailOtp.
     */
    suspend fun verifyForgotPinChallenge(params: VerifyForgotPinChallengeParams): LfResult<Any?, VerifyOtpError>
    suspend fun swapSim(params: SwapSimParams): LfResult<Any?, GeneralError>
    suspend fun createUpdateEmailOtp(params: CreateUpdateEmailOtpParams): LfResult<String, CreateOtpError>
    suspend fun verifyUpdateEmailOtp(params: VerifyUpdateEmailOtpParams): LfResult<Any?, VerifyOtpError>
    /**
     * Shares CreateOtpError with the other create calls, and verifySCROtp shares VerifyOtpError
     * with the other verify calls.
     */
    suspend fun initialScr(params: InitialSCRParams): LfResult<String, CreateOtpError>
    suspend fun verifySCROtp(params: VerifySCROtpParams): LfResult<String, VerifyOtpError>
}
