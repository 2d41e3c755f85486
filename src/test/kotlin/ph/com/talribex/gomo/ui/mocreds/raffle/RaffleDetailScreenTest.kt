/*
 * Renders RaffleDetailScreen in a Robolectric ComponentActivity, over a ConfigViewModel and a CMS
 * view model that both point at a BackendStub. show() starts both loads before setting the
 * content. It then waits until neither load reports loading, so the assertions see finished state
 * rather than placeholders. One test checks the raffle name and the three section headings. The
 * other stops the backend before show(), so the loads fail and the retry text appears.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.data.AppDataRepository
import config.ConfigurationRepositoryImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.unused
import ph.com.talribex.gomo.widget.strapi.strapiViewModelOn
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Raffle details on screen: the raffle's name from raffle_config heads the screen, and its
 * details, consent and how-to-join sections come from the CMS page; with the CMS down, the error screen
 * offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RaffleDetailScreenTest {
    /**
     * An empty compose rule launches no activity of its own; it finds nodes in the content set in
     * show() and drives the Compose clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)
    private val session = StubAccount(backend).activate()
    /**
     * The config view model goes through the same fetch chain the app uses, with Retrofit and
     * Moshi aimed at the backend's base URL.
     */
    private val config = ConfigViewModel(
        ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(ConfigFetcher(
            Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create())
                .build().create(GetConfigurationApiService::class.java), session.preferences)))),
        AppDataRepository(session.preferences, unused())
    )
    private val strapi = strapiViewModelOn(backend)

    @After
    fun stop() = backend.stop()

    private fun show() {
        config.getRaffleConfiguration()
        strapi.loadConfigs()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GomoTheme { RaffleDetailScreen(strapi, config) }
        }
        // Calling waitForIdle inside the condition lets Compose recompose on every check. A null
        // configs value counts as not finished, because null == false is false.
        idleUntil { compose.waitForIdle(); strapi.configs.value?.loading == false && !config.raffleConfigUiState.value.loading }
    }

    @Test
    fun detailsFromTheConfigAndTheCmsPage() {
        show()
        // The expected title comes from the loaded config rather than a literal, so the test
        // follows whatever name the backend serves; the !! fails it if the config or its name did
        // not load.
        compose.onNodeWithText(config.raffleConfigUiState.value.raffleConfig!!.name!!).assertExists()
        // Each section shows only with its CMS text (drawn as markdown in a TextView).
        compose.onNodeWithText("Raffle Details").assertExists()
        compose.onNodeWithText("User Consent").assertExists()
        compose.onNodeWithText("How to Join").assertExists()
    }

    @Test
    fun cmsDownShowsTheRetry() {
        // With the backend stopped, every request made by show() fails, and the wait in show()
        // relies on both loads still clearing their loading flag on failure.
        backend.stop()
        show()
        compose.onNodeWithText("Try again").assertExists()
    }
}
