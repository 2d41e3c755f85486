/*
 * Produces the hosting activity's default ViewModelProvider factory on demand; requireActivity
 * makes it throw while the fragment has no activity.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MoCredsActivityViewModelFactory6(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
