/*
 * Function that returns, on every call, the Fragment passed to its constructor.
 */
package dropin.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
