package ph.com.talribex.gomo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shell's per-feature gate from welcome: under maintenance.activation, Activate my SIM shows the maintenance screen. */
@RunWith(RobolectricTestRunner::class)
class ActivationGateTest {
    @Test
    fun activateMySimUnderActivationMaintenanceShowsMaintenance() =
        AppHost(prepare = { it.config("""{"maintenance":{"enabled":true,"activation":{"enabled":true}}}""") }).use { host ->
            assertEquals(R.id.welcomeFragment, host.destination)
            host.click("Activate my SIM")
            host.click("Close")
            assertEquals(R.id.appMaintenanceFragment, host.destination)
        }
}
