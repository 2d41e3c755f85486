/*
 * Builds ConfigViewModel by hand from a Retrofit service aimed at a BackendStub server. The layers
 * are ConfigFetcher, GetConfigurationRepositoryImpl, ConfigurationFetcher and
 * ConfigurationRepositoryImpl. setConfig posts JSON to the server's /__test/config endpoint, and
 * it has to run before a load for that load to see the values. loadConfiguration then calls
 * getDefaultConfiguration and pumps the main looper until loading ends. The tests read maintenance
 * flags, update versions and the event tracking percentage off that state; the two-digit version
 * test uses checkMaintenanceAndUpdate and its own state instead.
 */
package ph.com.talribex.gomo.ui.manager

import android.app.Application
import android.os.Looper
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.data.AppDataRepository
import app.data.msisdn.MsisdnRepository
import config.ConfigurationRepositoryImpl
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Remote configuration (get_configuration) read by ConfigViewModel from the stand-in through the
 * app's Retrofit/OkHttp/Moshi stack: the maintenance gate and the force-update versions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ConfigViewModelTest {
    private val backend = BackendStub.start(0)

    // Only the device id is read (client headers); the other stores are not reached.
    private val preferences = StubAccount.preferencesWith { error("unused") }

    /**
     * A plain OkHttpClient with Moshi, so requests go straight to the server with no app
     * interceptors.
     */
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(GetConfigurationApiService::class.java)

    private val viewModel = ConfigViewModel(
        ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(ConfigFetcher(api, preferences)))),
        AppDataRepository(preferences, object : MsisdnRepository {
            override suspend fun saveMsisdn(p0: String) = error("unused")
            override suspend fun findByMsisdn(p0: String): MsisdnEntity = error("unused")
        })
    )

    @After
    fun stop() = backend.stop()

    private fun setConfig(json: String) {
        // trimEnd('/') keeps a base URL ending in a slash from producing a double slash before the
        // path.
        val connection = URL(backend.baseUrl().trimEnd('/') + "/__test/config").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Asserting 200 makes a rejected config fail here rather than later as a wrong-looking
        // state.
        assertEquals(200, connection.responseCode)
    }

    private fun loadConfiguration(): ConfigurationUiState {
        viewModel.getDefaultConfiguration()
        // Retrofit answers on other threads, so the loop idles the main looper and sleeps 20 ms
        // per pass, for at most 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.configUiState.value.loading && System.currentTimeMillis() < deadline)
        // If loading is still true after the deadline, the message says so instead of letting a
        // half-loaded state be checked.
        return viewModel.configUiState.value.also { assertFalse("configuration still loading", it.loading) }
    }

    @Test
    fun seedHasNoMaintenanceAndNoUpdate() {
        val state = loadConfiguration()
        assertEquals(null, state.error)
        assertFalse(state.maintenance.isAppInMaintenance)
        // A default UpdateInfo() is what the state holds when no update is configured.
        assertEquals(UpdateInfo(), state.updateInfo)
        assertEquals(100, state.eventTrackingPercentage)
    }

    @Test
    fun maintenanceAndForceUpdateComeFromTheConfiguration() {
        setConfig(
            """{"maintenance": {"enabled": true, "app": {"enabled": true}, "shop": {"enabled": true}},
               "force_update": {"enabled": true, "conditions": {"android": {"low_version": "1.8.0", "high_version": "1.9.0"}}}}"""
        )
        val state = loadConfiguration()
        assertTrue(state.maintenance.isAppInMaintenance)
        assertTrue(state.maintenance.isShopInMaintenance)
        assertFalse(state.maintenance.isDacInMaintenance)
        // low_version and high_version arrive in UpdateInfo in that order.
        assertEquals(UpdateInfo("1.8.0", "1.9.0"), state.updateInfo)
    }

    /** A minimum version past 1.9 (two-digit minor) is newer than this build's 1.7.0. */
    @Test
    fun aTwoDigitMinimumVersionForcesTheUpdate() {
        setConfig("""{"force_update": {"enabled": true, "conditions": {"android": {"low_version": "1.10.0", "high_version": "1.10.0"}}}}""")
        // This check has its own state flow, so the test waits on its loading flag instead of
        // calling loadConfiguration.
        viewModel.checkMaintenanceAndUpdate()
        idleUntil { !viewModel.checkMaintenanceAndUpdateState.value.loading }
        // Compared as text, "1.10.0" would sort before "1.7.0" because '1' < '7'; needUpdate true
        // shows the minor parts are compared as numbers, 10 > 7.
        assertEquals(true, viewModel.checkMaintenanceAndUpdateState.value.needUpdate)
    }
}
