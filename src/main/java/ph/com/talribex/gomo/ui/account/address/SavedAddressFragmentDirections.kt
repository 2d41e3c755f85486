/*
 * Builds the NavDirections for navigation actions that leave the saved-address screen. The private
 * constructor means callers use only the companion functions.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R

internal class SavedAddressFragmentDirections private constructor() {
    public companion object {
        /**
         * Action-only directions carry just the action id and pass no arguments.
         */
        public fun actionSavedAddressFragmentToAccountAddAddressFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_savedAddressFragment_to_accountAddAddressFragment)

        public fun actionSavedAddressFragmentToEditAddressFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_savedAddressFragment_to_editAddressFragment)

        /**
         * Unlike the other two, this forwards a title and URL to ActionGlobalWebViewFragment.
         */
        public fun actionGlobalWebViewFragment2(title: String, url: String): NavDirections =
                ActionGlobalWebViewFragment(title, url)
    }
}
