package ph.com.talribex.gomo.ui.biometric

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.GomoApplication
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.sim.clickNth

/**
 * Biometric login through MainActivity on a device with a strong biometric sensor (the host's shadow): the
 * account menu's settings icon, Settings' biometric login switch, then the PIN asked before the prompt, checked
 * with the login call: a wrong PIN is marked on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class EnableBiometricTest {

    @Test
    fun settingsSwitchAsksForThePinAndMarksAWrongOne() {
        AppHost(prepare = {
            Shadow.extract<ShadowBiometricManager>(ApplicationProvider.getApplicationContext<GomoApplication>()
                .getSystemService(BiometricManager::class.java)).apply { setCanAuthenticate(true); setAuthenticatorType(BIOMETRIC_STRONG) }
            val account = complete(StubAccount(it.backend).activate(), it)
            it.storeSession(account.token, account.user)
        }).use { host ->
            host.idle(2000)
            host.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_account)
            host.idle()
            host.clickNth(0) // the settings icon
            assertEquals(R.id.settingFragment, host.destination)
            assertTrue(host.texts().toString(), host.texts().contains("Biometric login"))

            host.clickNth(1) // the biometric login switch, after the toolbar's back
            assertEquals(R.id.enableBiometricFragment, host.destination)
            host.click("Biometrics enable.")
            assertTrue(host.texts().toString(), host.texts().contains("Enter your 6-digit PIN"))

            host.type(0, "999999")
            host.idle(2000)
            assertTrue(host.texts().toString(), host.texts().contains("The PIN you have entered is incorrect"))
        }
    }
}
