/*
 * Carries the three arguments of the registration-complete destination and converts them to and
 * from a Bundle or a SavedStateHandle under the same string keys. registrationNumber and completed
 * are required, and an absent or null value throws IllegalArgumentException. isActivation falls
 * back to false when its key is absent. The two writers and two readers use matching keys, so each
 * reader accepts what the matching writer produced.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SCRRegistrationCompleteFragmentArgs(
    val registrationNumber: String,
    val completed: Boolean,
    val isActivation: Boolean = false
) : NavArgs {

    /**
     * Writes every field, including isActivation at its default, so fromBundle never needs its
     * fallback for bundles made here.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("registrationNumber", this.registrationNumber)
        result.putBoolean("completed", this.completed)
        result.putBoolean("isActivation", this.isActivation)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("registrationNumber", this.registrationNumber)
        result.set("completed", this.completed)
        result.set("isActivation", this.isActivation)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SCRRegistrationCompleteFragmentArgs {
            // The class loader is set before any getter so the bundle unparcels with this app's
            // classes.
            bundle.classLoader = ph.com.talribex.gomo.ui.scr.SCRRegistrationCompleteFragmentArgs::class.java.classLoader
            // A present key holding null and an absent key fail with different messages; both stop
            // construction.
            val __registrationNumber : String?
            if (bundle.containsKey("registrationNumber")) {
                __registrationNumber = bundle.getString("registrationNumber")
                if (__registrationNumber == null) {
                    throw IllegalArgumentException("Argument \"registrationNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registrationNumber\" is missing and does not have an android:defaultValue")
            }
            val __completed : Boolean
            if (bundle.containsKey("completed")) {
                // getBoolean is used only after containsKey, since it returns false for an absent
                // key and would hide a missing argument.
                __completed = bundle.getBoolean("completed")
            } else {
                throw IllegalArgumentException("Required argument \"completed\" is missing and does not have an android:defaultValue")
            }
            val __isActivation : Boolean
            if (bundle.containsKey("isActivation")) {
                __isActivation = bundle.getBoolean("isActivation")
            } else {
                // An absent isActivation becomes false, the same default as the constructor.
                __isActivation = false
            }
            return SCRRegistrationCompleteFragmentArgs(__registrationNumber, __completed, __isActivation)
        }

        /**
         * Unlike fromBundle, this reads completed and isActivation as nullable Booleans because
         * the handle stores boxed values; a stored null throws rather than becoming false.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SCRRegistrationCompleteFragmentArgs {
            val __registrationNumber : String?
            if (savedStateHandle.contains("registrationNumber")) {
                __registrationNumber = savedStateHandle["registrationNumber"]
                if (__registrationNumber == null) {
                    throw IllegalArgumentException("Argument \"registrationNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registrationNumber\" is missing and does not have an android:defaultValue")
            }
            val __completed : Boolean?
            if (savedStateHandle.contains("completed")) {
                __completed = savedStateHandle["completed"]
                if (__completed == null) {
                    throw IllegalArgumentException("Argument \"completed\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"completed\" is missing and does not have an android:defaultValue")
            }
            val __isActivation : Boolean?
            if (savedStateHandle.contains("isActivation")) {
                __isActivation = savedStateHandle["isActivation"]
                if (__isActivation == null) {
                    throw IllegalArgumentException("Argument \"isActivation\" of type boolean does not support null values")
                }
            } else {
                __isActivation = false
            }
            return SCRRegistrationCompleteFragmentArgs(__registrationNumber, __completed,
                __isActivation)
        }
    }
}
