package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.R

/**
 * The screen that opens a picker, as the profile and SIM forms do: it listens for the picker's
 * result under FRAGMENT_RESULT_KEY and keeps what came back.
 */
class PickerOpenerFragment : Fragment() {
    var result: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener(FRAGMENT_RESULT_KEY) { _, bundle -> result = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())
}

/**
 * An activity whose NavHostFragment runs the app's graph (R.navigation.mobile_navigation, with its
 * global picker actions) starting at PickerOpenerFragment.
 */
object PickerHost {
    private const val OPENER = 0x7f0f0001

    fun start(): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val nav: NavController = host.navController
        val graph = nav.navInflater.inflate(R.navigation.mobile_navigation)
        graph.addDestination(
            nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = OPENER
                setClassName(PickerOpenerFragment::class.java.name)
            }
        )
        graph.setStartDestination(OPENER)
        nav.graph = graph
        idle()
        return host
    }

    fun opener(host: NavHostFragment) =
        host.childFragmentManager.fragments.filterIsInstance<PickerOpenerFragment>().single()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
