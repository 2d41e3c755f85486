/*
 * Gives back the hosting activity's ViewModelStore each time it is invoked, so it must only run
 * once attached.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MoCredsActivityViewModelStore9(val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
