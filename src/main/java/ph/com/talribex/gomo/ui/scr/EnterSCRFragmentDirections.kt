/*
 * Builds the navigation actions that leave the SCR entry screen. One goes to account creation and
 * carries msisdn, userIdentifier, referenceId and needRegistration in a Bundle under the same keys
 * that EnterSCRFragmentArgs uses. The other goes to the verified screen and carries no arguments.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

/**
 * The constructor is private, so only the companion factory functions create these directions.
 */
class EnterSCRFragmentDirections private constructor() {
    data class ActionEnterSCRFragmentToCreateAccountFragment(
        val msisdn: String,
        val userIdentifier: String,
        val referenceId: String,
        val needRegistration: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_enterSCRFragment_to_CreateAccountFragment

        /**
         * The Bundle is built anew on each read, so each navigation gets its own copy. scrUiInfo
         * is not passed along to account creation.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("msisdn", this.msisdn)
                result.putString("userIdentifier", this.userIdentifier)
                result.putString("referenceId", this.referenceId)
                result.putBoolean("needRegistration", this.needRegistration)
                return result
            }
    }

    companion object {
        fun actionEnterSCRFragmentToCreateAccountFragment(
            msisdn: String,
            userIdentifier: String,
            referenceId: String,
            needRegistration: Boolean = false,
        ): NavDirections =
            ActionEnterSCRFragmentToCreateAccountFragment(msisdn, userIdentifier,
                referenceId, needRegistration)

        fun actionEnterSCRFragmentToSCRVerifiedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterSCRFragment_to_SCRVerifiedFragment)
    }
}
