package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import android.app.Application
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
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
 * The application the Hilt fragment bases read their flags from: the defaults.
 */
class PickerHostApplication : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}

/**
 * An activity the @AndroidEntryPoint pickers can attach to: its component builds fragment
 * components that inject the pickers as the app's graph does (they have nothing to inject).
 */
class PickerHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val fragmentComponent = object : FragmentComponent,
        CommonChooseCountryFragment_GeneratedInjector, CommonBottomChooseBirthdayFragment_GeneratedInjector {
        override fun injectCommonChooseCountryFragment(commonChooseCountryFragment: CommonChooseCountryFragment) = Unit
        override fun injectCommonBottomChooseBirthdayFragment(commonBottomChooseBirthdayFragment: CommonBottomChooseBirthdayFragment) = Unit
    }

    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = fragmentComponent
        }
    }
}

/**
 * An activity whose NavHostFragment runs the app's graph (R.navigation.mobile_navigation, with its
 * global picker actions) starting at PickerOpenerFragment.
 */
object PickerHost {
    private const val OPENER = 0x7f0f0001

    fun start(): NavHostFragment {
        val activity = Robolectric.buildActivity(PickerHostActivity::class.java).setup().get()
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

    /**
     * Taps the Compose node showing text inside view (a ComposeView) through its click action.
     * For sheets whose Android views keep Compose from ever idling under Robolectric (the birthday
     * picker's DatePicker), where the compose test rule would wait forever.
     */
    fun clickText(view: View, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val root = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        root.semanticsOwner.getAllSemanticsNodes(true)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
