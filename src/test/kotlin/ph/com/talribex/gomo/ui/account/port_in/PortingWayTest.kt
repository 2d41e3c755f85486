package ph.com.talribex.gomo.ui.account.port_in

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.bottom_choose.PickerHostApplication

/** An activity whose fragment component injects the introduction as the app's graph does (nothing to inject). */
class PortInHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val fragmentComponent = object : FragmentComponent, PrePortInIntroductionFragment_GeneratedInjector {
        override fun injectPrePortInIntroductionFragment(prePortInIntroductionFragment: PrePortInIntroductionFragment) = Unit
    }

    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = fragmentComponent
        }
    }
}

/**
 * Applying to port in, as the account screen enters nav_porting after the port-in OTP: the porting
 * way forwards to the introduction with the verified number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = PickerHostApplication::class)
class PortingWayTest {
    @Test
    fun applyingGoesFromThePortingWayToTheIntroduction() {
        val activity = Robolectric.buildActivity(PortInHostActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.navigation.mobile_navigation)
        graph.setStartDestination(R.id.nav_porting)
        nav.setGraph(graph, bundleOf("msisdn" to "9981234567", "portingWay" to PORT_IN_APPLICATION, "userIdentifier" to "cert"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.prePortInIntroductionFragment, nav.currentDestination?.id)
        val args = PrePortInIntroductionFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(PrePortInIntroductionFragmentArgs("9981234567", "cert"), args)
    }
}
