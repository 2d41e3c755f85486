/*
 * Checks MoCredsViewModel against a BackendStub and an activated StubAccount. Its guide flags live
 * in a GuideFlagStore on the Robolectric application context. One test loads the raffle config
 * through ConfigViewModel and hands that UI state to the view model's countdown. The other test
 * marks two coach-mark tours as seen, then reads the flags back through a second view model built
 * over the same AppDataRepository. That second read only passes if the first view model's writes
 * were persisted rather than held in memory.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.data.AppDataRepository
import config.ConfigurationRepositoryImpl
import guide.pref.GuideFlagRepository
import guide.pref.GuideFlagStore
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.unused
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The MoCreds tab's own state: the raffle schedule and countdown from raffle_config and the server
 * time, and the coach-mark tours' stored flags.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MoCredsViewModelTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own backend, session
     * and preferences.
     */
    private val backend = BackendStub.start(0)
    private val session = StubAccount(backend, guideFlags = GuideFlagRepository(GuideFlagStore(ApplicationProvider.getApplicationContext()))).activate()
    private val preferences = AppDataRepository(session.preferences, unused())

    @After
    fun stop() = backend.stop()

    @Test
    fun openRaffleCountsDownToItsEnd() {
        val api = Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
            .create(GetConfigurationApiService::class.java)
        val config = ConfigViewModel(
            ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(ConfigFetcher(api, session.preferences)))),
            preferences
        )
        // The load runs asynchronously, so the state is read only after the wait below sees
        // loading cleared.
        config.getRaffleConfiguration()
        idleUntil { !config.raffleConfigUiState.value.loading }
        assertEquals(RaffleStatus.Selling, config.raffleConfigUiState.value.raffleConfig?.raffleStatus)

        val viewModel = MoCredsViewModel(preferences)
        // The lambda is an empty callback; the test reads the result only from
        // raffleCountdownState.
        viewModel.updateRaffleConfig(config.raffleConfigUiState.value) {}
        // The wait ends once the countdown type leaves Closed, that is, once the view model has
        // derived a countdown from the config.
        idleUntil { viewModel.raffleCountdownState.value.raffleCountdownType != RaffleCountdownType.Closed }
        // The seed's raffle ends in 2030.
        assertEquals(RaffleCountdownType.MoreThan7Days, viewModel.raffleCountdownState.value.raffleCountdownType)
    }

    @Test
    fun seenToursStayMarked() {
        val first = MoCredsViewModel(preferences)
        // The condition never holds, so this waits out the full 500 limit and gives the stored
        // flags time to load before offerCurrentVersion is read.
        idleUntil(500) { false }
        assertEquals(0, first.dacGuideFlag.value.offerCurrentVersion)
        first.updateOfferListGuideFlag()
        first.updateConfirmResultSummaryGuideFlag()
        // The same full wait gives both flag writes time to be stored before a second view model
        // reads them.
        idleUntil(500) { false }

        // This view model starts from storage alone: offer and confirm read 1 only if the updates
        // above were saved, and detailsName stays 0 because nothing updated it.
        val later = MoCredsViewModel(preferences)
        idleUntil { later.dacGuideFlag.value.offerCurrentVersion == 1 }
        assertEquals(1, later.dacGuideFlag.value.offerCurrentVersion)
        assertEquals(1, later.dacGuideFlag.value.confirmCurrentVersion)
        assertEquals(0, later.dacGuideFlag.value.detailsNameCurrentVersion)
    }
}
