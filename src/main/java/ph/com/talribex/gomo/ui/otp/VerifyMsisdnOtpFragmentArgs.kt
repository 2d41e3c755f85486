/*
 * Holds the four navigation arguments for the MSISDN OTP fragment and converts them to and from a
 * Bundle or a SavedStateHandle, using the same string keys on both sides. The two writers store
 * every field, including a null newPin. The two readers rebuild the object, so a value written by
 * one side and read by its matching reader comes back equal. The reader fails with
 * IllegalArgumentException when otpVerificationWay or msisdn is missing or null, while newPin
 * falls back to null and enableBack to true.
 */
package ph.com.talribex.gomo.ui.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * otpVerificationWay and msisdn have no defaults and both readers require them; newPin and
 * enableBack default to null and true, the same values the readers use when those keys are absent.
 */
public data class VerifyMsisdnOtpFragmentArgs(
    public val otpVerificationWay: OtpVerificationWay,
    public val msisdn: String,
    public val newPin: String? = null,
    public val enableBack: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the value; Parcelable wins if both interfaces
        // are implemented, and any Java enum takes the Serializable branch because every enum is
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.putParcelable("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.putSerializable("otpVerificationWay", this.otpVerificationWay as Serializable)
        } else {
            // Reached only when the type implements neither interface; the partly filled Bundle is
            // then discarded.
            throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("msisdn", this.msisdn)
        // A null newPin is still stored under its key, so fromBundle sees containsKey as true and
        // reads null, the same result as an absent key.
        result.putString("newPin", this.newPin)
        result.putBoolean("enableBack", this.enableBack)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.set("otpVerificationWay", this.otpVerificationWay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
            result.set("otpVerificationWay", this.otpVerificationWay as Serializable)
        } else {
            throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("msisdn", this.msisdn)
        result.set("newPin", this.newPin)
        result.set("enableBack", this.enableBack)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VerifyMsisdnOtpFragmentArgs {
            // Set before any read so that a Parcelable value is unmarshalled with this class's
            // loader, which can resolve the app's own classes.
            bundle.classLoader = VerifyMsisdnOtpFragmentArgs::class.java.classLoader
            val __otpVerificationWay : OtpVerificationWay?
            if (bundle.containsKey("otpVerificationWay")) {
                if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                    // Bundle.get returns whatever object is stored, so the cast throws
                    // ClassCastException if some other type sits under this key.
                    __otpVerificationWay = bundle.get("otpVerificationWay") as OtpVerificationWay?
                } else {
                    throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is its own error, separate from the
                // missing-key error below.
                if (__otpVerificationWay == null) {
                    throw IllegalArgumentException("Argument \"otpVerificationWay\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otpVerificationWay\" is missing and does not have an android:defaultValue")
            }
            // msisdn gets the same two checks; since arguments are read in order, only the first
            // failing one is reported.
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __newPin : String?
            if (bundle.containsKey("newPin")) {
                __newPin = bundle.getString("newPin")
            } else {
                __newPin = null
            }
            val __enableBack : Boolean
            // getBoolean runs only when the key exists, so its own false default never applies.
            // For example, a Bundle with only the two required keys yields newPin = null and
            // enableBack = true.
            if (bundle.containsKey("enableBack")) {
                __enableBack = bundle.getBoolean("enableBack")
            } else {
                __enableBack = true
            }
            return VerifyMsisdnOtpFragmentArgs(__otpVerificationWay, __msisdn, __newPin, __enableBack)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyMsisdnOtpFragmentArgs {
            val __otpVerificationWay : OtpVerificationWay?
            if (savedStateHandle.contains("otpVerificationWay")) {
                if (Parcelable::class.java.isAssignableFrom(OtpVerificationWay::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpVerificationWay::class.java)) {
                    __otpVerificationWay = savedStateHandle.get<OtpVerificationWay?>("otpVerificationWay")
                } else {
                    throw UnsupportedOperationException(OtpVerificationWay::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__otpVerificationWay == null) {
                    throw IllegalArgumentException("Argument \"otpVerificationWay\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otpVerificationWay\" is missing and does not have an android:defaultValue")
            }
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                __msisdn = savedStateHandle.get<String?>("msisdn")
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __newPin : String?
            if (savedStateHandle.contains("newPin")) {
                __newPin = savedStateHandle.get<String?>("newPin")
            } else {
                __newPin = null
            }
            val __enableBack : Boolean?
            if (savedStateHandle.contains("enableBack")) {
                // Here the value is boxed and can be null, so that case is rejected explicitly
                // instead of becoming false.
                __enableBack = savedStateHandle.get<Boolean?>("enableBack")
                if (__enableBack == null) {
                    throw IllegalArgumentException("Argument \"enableBack\" of type boolean does not support null values")
                }
            } else {
                __enableBack = true
            }
            return VerifyMsisdnOtpFragmentArgs(__otpVerificationWay, __msisdn, __newPin, __enableBack)
        }
    }
}
