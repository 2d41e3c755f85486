/*
 * Declares the remote calls for SIM flows: OTP create and verify pairs for port-in, internal
 * checks, forgot-PIN challenges, SCR and email updates, plus SIM swap, offer listing and purchase
 * validation. Each method takes one params object and a Kotlin Continuation, the shape of a
 * suspend function. The result arrives as an LfResult holding either the success value or a typed
 * error, and the Object return carries the value or a suspension marker.
 */
package app.offers;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.common.errors.sim.CreateOtpError;
import ph.com.talribex.common.errors.sim.VerifyOtpError;
import ph.com.talribex.model.offers.response.GetAllOffersResponse;
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams;
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse;
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams;
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpResponse;
import ph.com.talribex.model.sim.activation.response.InitialSCRParams;
import ph.com.talribex.model.sim.activation.response.SwapSimParams;
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpParams;
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpResponse;
import ph.com.talribex.model.sim.activation.response.VerifySCROtpParams;
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeParams;
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeResponse;
import ph.com.talribex.model.sim.forgot_pin.response.VerifyForgotPinChallengeParams;
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpParams;
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpResponse;
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams;
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpParams;
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpResponse;
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpParams;
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpResponse;
import ph.com.talribex.model.sim.update_email_otp.response.VerifyUpdateEmailOtpParams;

public interface SimActivationApi {

    /**
     * Create calls fail with CreateOtpError and verify calls with VerifyOtpError, so callers can
     * handle OTP failures by kind; the remaining calls use GeneralError.
     */
    Object createPortInOtp(CreatePortInOtpParams createPortInOtpParams, Continuation<? super LfResult<CreatePortInOtpResponse, ? extends CreateOtpError>> continuation);

    Object verifyPortInOtp(VerifyPortInOtpParams verifyPortInOtpParams, Continuation<? super LfResult<VerifyPortInOtpResponse, ? extends VerifyOtpError>> continuation);

    Object createInternalOtp(CreateInternalOtpParams createInternalOtpParams, Continuation<? super LfResult<CreateInternalOtpResponse, ? extends CreateOtpError>> continuation);

    /**
     * The success type is an unconstrained Object, so callers can rely only on success versus
     * GeneralError, not on a payload.
     */
    Object swapSim(SwapSimParams swapSimParams, Continuation<? super LfResult<? extends Object, ? extends GeneralError>> continuation);

    Object verifyInternalOtp(VerifyInternalOtpParams verifyInternalOtpParams, Continuation<? super LfResult<VerifyInternalOtpResponse, ? extends VerifyOtpError>> continuation);

    Object createForgotPinChallenge(CreateForgotPinChallengeParams createForgotPinChallengeParams, Continuation<? super LfResult<CreateForgotPinChallengeResponse, ? extends CreateOtpError>> continuation);

    /**
     * As with swapSim, success carries no typed payload; only the VerifyOtpError side is typed.
     */
    Object verifyForgotPinChallenge(VerifyForgotPinChallengeParams verifyForgotPinChallengeParams, Continuation<? super LfResult<? extends Object, ? extends VerifyOtpError>> continuation);

    /**
     * Both SCR steps succeed with a bare String, with errors typed like the other create and
     * verify pairs.
     */
    Object getInitialScr(InitialSCRParams initialSCRParams, Continuation<? super LfResult<String, ? extends CreateOtpError>> continuation);

    Object verifySCROtp(VerifySCROtpParams verifySCROtpParams, Continuation<? super LfResult<String, ? extends VerifyOtpError>> continuation);

    Object validateOfferPurchasable(ValidateOfferPurchasableParams validateOfferPurchasableParams, Continuation<? super LfResult<ValidateOfferPurchasableResponse, ? extends GeneralError>> continuation);

    Object createUpdateEmailOtp(CreateUpdateEmailOtpParams createUpdateEmailOtpParams, Continuation<? super LfResult<CreateUpdateEmailOtpResponse, ? extends CreateOtpError>> continuation);

    Object verifyUpdateEmailOtp(VerifyUpdateEmailOtpParams verifyUpdateEmailOtpParams, Continuation<? super LfResult<? extends Object, ? extends VerifyOtpError>> continuation);

    /**
     * The one call with no params object; it takes only the continuation.
     */
    Object getAllOffers(Continuation<? super LfResult<GetAllOffersResponse, ? extends GeneralError>> continuation);

    /**
     * Succeeds with a String but, unlike the create and verify calls, fails with GeneralError.
     */
    Object getOtpCode(GetOtpCodeParams getOtpCodeParams, Continuation<? super LfResult<String, ? extends GeneralError>> continuation);
}
