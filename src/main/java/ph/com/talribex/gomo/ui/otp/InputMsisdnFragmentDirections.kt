/*
 * Describes the two navigation actions that leave the MSISDN input screen. The action to the new
 * PIN screen carries no arguments. The action to the OTP verification screen packs its four values
 * into a Bundle under fixed string keys.
 */
package ph.com.talribex.gomo.ui.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ph.com.talribex.gomo.R

/**
 * The private constructor means callers reach the actions only through the companion functions.
 */
public class InputMsisdnFragmentDirections private constructor() {
  public data class ActionInputMsisdnFragmentToVerifyMsisdnOtpFragment(
    public val otpVerificationWay: OtpVerificationWay,
    public val msisdn: String,
    public val newPin: String? = null,
    public val enableBack: Boolean = true
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_inputMsisdnFragment_to_verifyMsisdnOtpFragment

    /**
     * The getter builds a fresh Bundle on every read, so later changes to a returned Bundle do not
     * affect the action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
          result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
        } else {
          // Unlike InputMsisdnFragmentArgs.toBundle, this getter throws rather than silently
          // omitting the verification way.
          throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("msisdn", this.msisdn)
        // newPin may be null, and putString stores the key with a null value rather than leaving
        // it out.
        result.putString("newPin", this.newPin)
        result.putBoolean("enableBack", this.enableBack)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections supplies only the action id, with an empty argument Bundle.
     */
    public fun actionInputMsisdnFragmentToEnterNewPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inputMsisdnFragment_to_enterNewPinFragment)

    public fun actionInputMsisdnFragmentToVerifyMsisdnOtpFragment(
      otpVerificationWay: OtpVerificationWay,
      msisdn: String,
      newPin: String? = null,
      enableBack: Boolean = true
    ): NavDirections = ActionInputMsisdnFragmentToVerifyMsisdnOtpFragment(otpVerificationWay,
        msisdn, newPin, enableBack)
  }
}
