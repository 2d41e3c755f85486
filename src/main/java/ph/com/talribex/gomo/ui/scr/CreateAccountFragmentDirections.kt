/*
 * Supplies the navigation actions that lead away from the create-account screen. Two of them carry
 * no arguments. The action to the registration-complete screen packs registrationNumber, completed
 * and isActivation into a Bundle. The private constructor leaves the companion's factory functions
 * as the only entry points.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

class CreateAccountFragmentDirections private constructor() {
    data class ActionCreateAccountFragmentToRegistrationCompleteFragment(
        val registrationNumber: String,
        val completed: Boolean,
        val isActivation: Boolean = false
    ) : NavDirections {
        /**
         * Ties this object to the navigation graph action that links create-account to
         * registration-complete.
         */
        override val actionId: Int = R.id.action_createAccountFragment_to_registrationCompleteFragment

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, and its keys must match the destination's
                // argument names.
                val result = Bundle()
                result.putString("registrationNumber", this.registrationNumber)
                result.putBoolean("completed", this.completed)
                result.putBoolean("isActivation", this.isActivation)
                return result
            }
    }

    companion object {
        fun actionCreateAccountFragmentToPhotoPickerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_createAccountFragment_to_photoPickerFragment)

        /**
         * isActivation defaults to false, so callers in the usual case pass only two values.
         */
        fun actionCreateAccountFragmentToRegistrationCompleteFragment(
            registrationNumber: String,
            completed: Boolean,
            isActivation: Boolean = false
        ): NavDirections =
            ActionCreateAccountFragmentToRegistrationCompleteFragment(registrationNumber, completed,
                isActivation)

        fun actionCreateAccountFragmentToSelfieFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_createAccountFragment_to_selfieFragment)
    }
}
