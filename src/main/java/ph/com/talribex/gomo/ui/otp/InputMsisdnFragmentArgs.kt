/*
 * Carries the arguments of the MSISDN input screen (a verification way, an MSISDN string and a
 * back-enabled flag) to and from a Bundle or a SavedStateHandle. The write and read paths are
 * mirror images that use the same three string keys. The writers pick putParcelable or
 * putSerializable by checking the OtpVerificationWay class at runtime. On reading, a missing key
 * takes its default, while a key that is present but null throws IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * The defaults match the read fallbacks, so fromBundle(Bundle()) yields (TRACK_PORT_IN, "", true),
 * the same as InputMsisdnFragmentArgs().
 */
public data class InputMsisdnFragmentArgs(
    public val otpVerificationWay: OtpVerificationWay = OtpVerificationWay.TRACK_PORT_IN,
    public val msisdn: String = "",
    public val enableBack: Boolean = true
) : NavArgs {
    /**
     * Builds a new Bundle on each call, and fromBundle reads it back under the same keys.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable. If
        // neither check passes, no entry is written, and fromBundle then falls back to
        // TRACK_PORT_IN.
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
        }
        result.putString("msisdn", this.msisdn)
        result.putBoolean("enableBack", this.enableBack)
        return result
    }

    /**
     * Mirrors toBundle key for key, storing values with set() so that fromSavedStateHandle can
     * read them back.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.set("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.set("otpVerificationWay", this.otpVerificationWay as Serializable)
        }
        result.set("msisdn", this.msisdn)
        result.set("enableBack", this.enableBack)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): InputMsisdnFragmentArgs {
            // The loader is set before any get so that a parcelled value is unmarshalled with this
            // class's loader.
            bundle.classLoader = InputMsisdnFragmentArgs::class.java.classLoader
            val __otpVerificationWay : OtpVerificationWay
            // containsKey separates an absent key, which takes the default, from a key stored with
            // a null value, which throws below.
            if (bundle.containsKey("otpVerificationWay")) {
                if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                    // A stored value that is not an OtpVerificationWay fails this cast with
                    // ClassCastException.
                    __otpVerificationWay = bundle.get("otpVerificationWay") as OtpVerificationWay?
                        ?: throw IllegalArgumentException("Argument \"otpVerificationWay\" is marked as non-null but was passed a null value.")
                } else {
                    // This branch is reached only when the key exists but the type implements
                    // neither interface.
                    throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __otpVerificationWay = OtpVerificationWay.TRACK_PORT_IN
            }
            val __msisdn : String
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn") ?:
                        throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
            } else {
                __msisdn = ""
            }
            val __enableBack : Boolean
            if (bundle.containsKey("enableBack")) {
                // A bare boolean cannot be null, so unlike the other two arguments this one has no
                // null check.
                __enableBack = bundle.getBoolean("enableBack")
            } else {
                __enableBack = true
            }
            return InputMsisdnFragmentArgs(__otpVerificationWay, __msisdn, __enableBack)
        }

        /**
         * Follows the same absent-versus-null rules as fromBundle, but reads nullable locals
         * through the typed get operator and rejects null explicitly.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InputMsisdnFragmentArgs {
            val __otpVerificationWay : OtpVerificationWay?
            if (savedStateHandle.contains("otpVerificationWay")) {
                if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                    __otpVerificationWay = savedStateHandle["otpVerificationWay"]
                    // The key existed, so null here means a null value was stored explicitly.
                    if (__otpVerificationWay == null) {
                        throw IllegalArgumentException("Argument \"otpVerificationWay\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __otpVerificationWay = OtpVerificationWay.TRACK_PORT_IN
            }
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                __msisdn = savedStateHandle["msisdn"]
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
                }
            } else {
                __msisdn = ""
            }
            val __enableBack : Boolean?
            if (savedStateHandle.contains("enableBack")) {
                // enableBack is read as a nullable Boolean because set() can hold null, which the
                // Bundle path never produces.
                __enableBack = savedStateHandle["enableBack"]
                if (__enableBack == null) {
                    throw IllegalArgumentException("Argument \"enableBack\" of type boolean does not support null values")
                }
            } else {
                __enableBack = true
            }
            return InputMsisdnFragmentArgs(__otpVerificationWay, __msisdn, __enableBack)
        }
    }
}
