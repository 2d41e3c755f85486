/*
 * Drives AboutViewModel's rating submission over real HTTP. A Retrofit EventApi points at a
 * BackendStub on a free port, and the view model gets an AnalyticsEventRepository built from the
 * four event use cases over that API. The preferences delegate to the guest preferences but swap
 * in a user cache that holds no user, as for a visitor. After sending, the test waits for loading
 * to turn false, then reads the single event the server received and checks its fields. The server
 * is stopped after each test.
 */
package ph.com.talribex.gomo.ui.about

import android.app.Application
import app.event.EventApi
import app.event.EventRepositoryImpl
import app.event.usecase.SubmitEventAltUseCase
import app.event.usecase.SubmitEventUseCase
import app.event.usecase.UnregisterEventAltUseCase
import app.event.usecase.UnregisterEventUseCase
import app.prefs.PreferencesManager
import app.usercache.UserCacheRepository
import event.AnalyticsEventRepository
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.backendstub.receivedEvents
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.model.user.response.CacheUser
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * About, rate the app: a low rating with feedback from a visitor without an account goes
 * to the stand-in as an unregistered rating event under the device id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AboutViewModelTest {
    /**
     * Port 0 lets the system choose a free port; baseUrl() then gives the address the API is built
     * on.
     */
    private val backend = BackendStub.start(0)

    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(EventApi::class.java)

    // A visitor: no cached user, so the rating is sent as an unregistered event.
    private val base = StubAccount.guestPreferences()
    private val preferences = object : PreferencesManager by base {
        // Only the user cache is overridden; every other PreferencesManager member goes to base
        // through delegation.
        override val userPrefsRepository = object : UserCacheRepository {
            override suspend fun saveUser(user: CacheUser) = Unit
            override suspend fun clearUser() = Unit
            override suspend fun getUser(): CacheUser? = null
            override suspend fun getToken() = ""
            override suspend fun saveToken(token: String) = Unit
        }
    }

    private val viewModel = AboutViewModel(
        preferences,
        AnalyticsEventRepository(
            EventRepositoryImpl(
                SubmitEventUseCase(api, preferences),
                UnregisterEventAltUseCase(api, preferences),
                UnregisterEventUseCase(api, preferences),
                SubmitEventAltUseCase(api, preferences)
            )
        )
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun aLowRatingWithFeedbackIsSubmitted() {
        viewModel.sendRateAppEvent(2, "Too slow")
        // The send completes asynchronously, so the test idles until loading turns false before it
        // reads what the server received.
        idleUntil { viewModel.loading.value == false }

        assertEquals(false, viewModel.loading.value)
        // single() also fails if the view model posted more or fewer than one event; the rating 2
        // is checked as the string "2".
        val event = backend.receivedEvents().single().asJsonObject
        assertEquals("2", event["rating"].asString)
        assertEquals("Too slow", event["rating_comments"].asString)
        assertEquals("rating_submit", event["target"].asString)
        assertEquals("device-1", event["id_value"].asString)
    }
}
