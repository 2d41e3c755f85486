package ph.com.talribex.gomo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.sim.clickNth

/**
 * The shell's per-feature gates for shop and DAC (activation: ActivationGateTest), from welcome as a guest: under
 * maintenance.dac the guest menu's 'Mo Creds opens the maintenance screen; under maintenance.shop the SIM shop shows
 * the maintenance page in place of its offers. (Flags off: GuestExploreTest, SimOffersTest.)
 */
@RunWith(RobolectricTestRunner::class)
class FeatureMaintenanceTest {
    @Test
    fun dacAndShopEntriesUnderTheirMaintenanceAreBlocked() =
        AppHost(prepare = { it.config("""{"maintenance":{"enabled":true,"shop":{"enabled":true},"dac":{"enabled":true}}}""") }).use { host ->
            host.clickNth(0)
            host.click("'Mo Creds")
            assertEquals(R.id.appMaintenanceFragment, host.destination)
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.idle()
            assertEquals(R.id.guestExploreFragment, host.destination)
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.idle()

            host.click("Go shop")
            host.clickNth(2)
            assertEquals(R.id.offerListFragment, host.destination)
            assertTrue(host.texts().toString(), "Scheduled maintenance" in host.texts())
        }
}
