/*
 * Carries the navigation arguments for the SCR entry screen and converts them to and from a Bundle
 * or a SavedStateHandle. Both writers store the same five keys, and each reader undoes its writer.
 * The three strings are required and must be non-null, needRegistration falls back to false when
 * its key is absent, and scrUiInfo falls back to null. Whether scrUiInfo is stored as Parcelable
 * or Serializable is decided at run time by reflecting on the SCRUIInfo class; the readers only
 * check that it is one of the two.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Immutable argument set. The two defaulted fields match the values the readers supply when those
 * keys are missing.
 */
data class EnterSCRFragmentArgs(
    val msisdn: String,
    val userIdentifier: String,
    val referenceId: String,
    val needRegistration: Boolean = false,
    val scrUiInfo: SCRUIInfo? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putString("referenceId", this.referenceId)
        result.putBoolean("needRegistration", this.needRegistration)
        // The check is on the class, not on the instance, so a null scrUiInfo is still written
        // under its key as a null value, and fromBundle then finds the key and returns null.
        if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
            result.putParcelable("scrUiInfo", this.scrUiInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
            result.putSerializable("scrUiInfo", this.scrUiInfo as Serializable?)
        }
        return result
    }

    /**
     * Stores the same keys and values as toBundle, so the arguments can be read from a
     * SavedStateHandle instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["msisdn"] = this.msisdn
        result["userIdentifier"] = this.userIdentifier
        result["referenceId"] = this.referenceId
        result["needRegistration"] = this.needRegistration
        if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
            result["scrUiInfo"] = this.scrUiInfo as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)) {
            result["scrUiInfo"] = this.scrUiInfo as Serializable?
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterSCRFragmentArgs {
            // Sets the class loader before reading so that custom Parcelable values such as
            // scrUiInfo can be unparcelled with this app's classes.
            bundle.classLoader = EnterSCRFragmentArgs::class.java.classLoader
            // A present key holding null and a missing key both throw IllegalArgumentException,
            // each with its own message. The String? type is only intermediate, because this block
            // never yields null.
            val msisdn : String? = if (bundle.containsKey("msisdn")) {
                bundle.getString("msisdn") ?: throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val userIdentifier : String? = if (bundle.containsKey("userIdentifier")) {
                bundle.getString("userIdentifier") ?: throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
            }
            val referenceId : String? = if (bundle.containsKey("referenceId")) {
                bundle.getString("referenceId") ?: throw IllegalArgumentException("Argument \"referenceId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"referenceId\" is missing and does not have an android:defaultValue")
            }
            // getBoolean cannot report null, so a present key yields its stored value and a
            // missing one yields false.
            val needRegistration : Boolean = if (bundle.containsKey("needRegistration")) {
                bundle.getBoolean("needRegistration")
            } else {
                false
            }
            val scrUiInfo : SCRUIInfo? = if (bundle.containsKey("scrUiInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)
                    || Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)
                ) {
                    // The untyped get is cast to nullable SCRUIInfo. That cast accepts the null
                    // written by toBundle and throws ClassCastException if any other type is
                    // stored under this key.
                    bundle["scrUiInfo"] as SCRUIInfo?
                } else {
                    throw UnsupportedOperationException(SCRUIInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            // These !! assertions cannot fail, because each string branch above either produces a
            // non-null value or throws.
            return EnterSCRFragmentArgs(msisdn!!,
                userIdentifier!!, referenceId!!, needRegistration, scrUiInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnterSCRFragmentArgs {
            val msisdn : String? = if (savedStateHandle.contains("msisdn")) {
                savedStateHandle.get<String?>("msisdn") ?: throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val userIdentifier : String? = if (savedStateHandle.contains("userIdentifier")) {
                savedStateHandle.get<String?>("userIdentifier") ?: throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
            }
            val referenceId : String? = if (savedStateHandle.contains("referenceId")) {
                savedStateHandle.get<String?>("referenceId") ?: throw IllegalArgumentException("Argument \"referenceId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"referenceId\" is missing and does not have an android:defaultValue")
            }
            // Unlike fromBundle, a stored null here throws instead of reading as false, because a
            // SavedStateHandle can hold a boxed null Boolean.
            val needRegistration : Boolean? = if (savedStateHandle.contains("needRegistration")) {
                savedStateHandle.get<Boolean?>("needRegistration") ?: throw IllegalArgumentException("Argument \"needRegistration\" of type boolean does not support null values")
            } else {
                false
            }
            val scrUiInfo : SCRUIInfo? = if (savedStateHandle.contains("scrUiInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SCRUIInfo::class.java)
                    || Serializable::class.java.isAssignableFrom(SCRUIInfo::class.java)
                ) {
                    // The generic get is inferred as SCRUIInfo? from the declared type, so a null
                    // stored by toSavedStateHandle comes back as null.
                    savedStateHandle["scrUiInfo"]
                } else {
                    throw UnsupportedOperationException(SCRUIInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return EnterSCRFragmentArgs(msisdn!!,
                userIdentifier!!, referenceId!!, needRegistration!!, scrUiInfo)
        }
    }
}
