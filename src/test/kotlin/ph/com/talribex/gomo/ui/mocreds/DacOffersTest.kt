/*
 * Wires GetOffersViewModel, MoCredsViewModel and ConfigViewModel by hand over Retrofit services on
 * a BackendStub server, for an activated StubAccount whose user goes into UserSession. dacOffers()
 * loads the user's offers and wraps each DAC offer in a DacOfferItemState, the input that
 * MoCredsViewModel.updateOffersFilter takes. The tests then read filterUiState, categoryTabs and
 * the effect of a loaded raffle configuration. The last test renders VoucherDetailsScreen in a
 * Robolectric activity and changes the MoCreds balance through a Compose state to switch the swap
 * button.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.robolectric.Robolectric
import ph.com.talribex.gomo.ui.mocreds.details.VoucherDetailsScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import androidx.test.core.app.ApplicationProvider
import app.auth4.NetworkService
import app.catalog.OffersRepository
import app.catalog.TargetedOffersRepository
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.data.AppDataRepository
import app.di.UserSession
import app.feedback.ScreenItem
import app.offer.DacOfferItemState
import app.offers2.OffersApi
import app.offers2.OffersRepositoryImpl
import config.ConfigurationRepositoryImpl
import guide.pref.GuideFlagRepository
import guide.pref.GuideFlagStore
import offers.GetAllOffersUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.unused
import ph.com.talribex.model.offers.domain.isDacRaffle
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Browse DAC offers: the user's DAC offers from the stand-in's catalog become the MoCreds
 * tab's list, its quick tabs and filter; a quick tag narrows the list to its category; the offer
 * carrying a raffle entry shows only while a raffle is selling. An offer's details screen lets the
 * swap start only when the MoCreds cover the offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DacOffersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)
    /**
     * activate() returns the account itself, and its user and preferences feed every repository
     * below.
     */
    private val session = StubAccount(backend, guideFlags = GuideFlagRepository(GuideFlagStore(ApplicationProvider.getApplicationContext()))).activate()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
    /**
     * The second dependency comes from unused(), so nothing these tests call may need it.
     */
    private val preferences = AppDataRepository(session.preferences, unused())
    /**
     * The NetworkService delegates to unused(). Only getCatalogService is overridden, building
     * both offers repositories over the same Retrofit API and the account's preferences.
     */
    private val network = object : NetworkService by unused() {
        private val api = retrofit.create(OffersApi::class.java)
        override fun getCatalogService() =
            OffersRepositoryImpl(OffersRepository(api, session.preferences), TargetedOffersRepository(api, session.preferences))
    }
    /**
     * GetOffersViewModel's first dependency also comes from unused(); the catalogue path runs
     * through GetAllOffersUseCase and the network object above.
     */
    private val offers = GetOffersViewModel(unused(), app.offers.api.OffersRepositoryImpl(GetAllOffersUseCase(network), network))
    private val moCreds = MoCredsViewModel(preferences)

    init {
        // Set in init so the user is in place before any test body runs; @After clears it again.
        UserSession.user = session.user
    }

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    /** The user's DAC offers, mapped into the filter state as MoCredsFragment does. */
    private fun dacOffers(): FilterDacUiState {
        offers.requestUserOffers()
        // The wait ends on either outcome, offers or an error, so a failed load does not hang
        // until the timeout.
        idleUntil { offers.userOfferUiState.value.let { !it.isLoading && (it is OfferUiState.HasOffers || (it as OfferUiState.NoOffers).error != null) } }
        // The cast fails the test if the load ended in NoOffers.
        val loaded = offers.userOfferUiState.value as OfferUiState.HasOffers
        return FilterDacUiState(dacOffers = loaded.allOffers.dacOffers.map { DacOfferItemState(it, false) })
    }

    @Test
    fun quickTagNarrowsTheOffersToItsCategory() {
        // After this call, dacOffersViaFilter holds the full unfiltered list that the quick tab is
        // compared against.
        moCreds.updateOffersFilter(dacOffers())
        val all = moCreds.filterUiState.value.dacOffersViaFilter
        assertTrue(all.isNotEmpty())
        // The tabs follow the offers' categories, in the tab bar's order.
        assertEquals(listOf("All", "Call & Text", "Lifestyle", "Donation", "UNLI Data"), moCreds.categoryTabs)
        val tab = "Lifestyle"

        // The …/dac?quick_tag link's tab
        moCreds.toggleQuickTabTo(tab)
        val shown = moCreds.filterUiState.value.dacOffersViaFilter
        assertEquals(tab, moCreds.filterUiState.value.categoryChip.name)
        // The quick tab must narrow the list: some offers remain, and strictly fewer than under
        // All.
        assertTrue(shown.isNotEmpty() && shown.size < all.size)
        // Every remaining offer lists the tab's name among its categories.
        assertTrue(shown.all { it.offerItem.categories!!.contains(tab) })

        // Back on "All", sorted A-Z and then Z-A: the same offers in reverse order.
        fun sortedAll(sorting: String): List<String> {
            moCreds.tempUpdateSelectedSortingChip(ScreenItem(sorting))
            // Tab 0 is "All", first in categoryTabs. The list is read after this switch, and the
            // assertions below expect it in the chosen sort order.
            moCreds.onToggleCategoryTab(0)
            return moCreds.filterUiState.value.dacOffersViaFilter.map { it.offerItem.offerID }
        }
        val aToZ = sortedAll("A-Z")
        assertEquals(all.size, aToZ.size)
        // If A-Z gives [a, b, c], then Z-A must give [c, b, a].
        assertEquals(aToZ.reversed(), sortedAll("Z-A"))
    }

    @Test
    fun raffleEntryOfferShowsOnlyWhileARaffleSells() {
        val loaded = dacOffers()
        // The catalogue does hold a raffle offer, but the filtered list excludes it while no
        // raffle configuration is loaded.
        assertTrue(loaded.dacOffers!!.any { it.offerItem.isDacRaffle })
        moCreds.updateOffersFilter(loaded)
        assertTrue(moCreds.filterUiState.value.dacOffers!!.none { it.offerItem.isDacRaffle })

        val config = ConfigViewModel(
            ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(ConfigFetcher(retrofit.create(GetConfigurationApiService::class.java), session.preferences)))),
            preferences
        )
        config.getRaffleConfiguration()
        idleUntil { config.raffleConfigUiState.value.raffleConfig != null }
        // The raffle config must reach moCreds before the offers are applied again. Re-running
        // updateOffersFilter with the same list is what brings the raffle offer in.
        moCreds.updateRaffleConfig(config.raffleConfigUiState.value) {}
        moCreds.updateOffersFilter(loaded)
        assertTrue(moCreds.filterUiState.value.dacOffers!!.any { it.offerItem.isDacRaffle })
    }

    @Test
    fun detailsLetTheSwapStartOnlyWhenMoCredsCoverIt() {
        // single() also fails the test if the catalogue holds the unli offer more than once or not
        // at all.
        val unli = dacOffers().dacOffers!!.single { it.offerItem.offerID == "o_dac_unli" }
        // The account's MoCreds times 1 shl 30 (1,073,741,824) is the scale this screen's balance
        // argument takes here; 1.0 * (1 shl 30) below is one such unit.
        val moCredsLeft = mutableStateOf(session.moCreds() * (1 shl 30))
        val swaps = mutableListOf<Unit>()
        // The empty Compose rule finds this content; swaps gains one entry for each avail
        // callback.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GomoTheme { VoucherDetailsScreen(unli, moCredsLeft.value, howToUse = null, onAvailClickListener = { swaps += Unit }) }
        }
        compose.onNodeWithText("Swap now").assertIsEnabled().performClick()
        assertEquals(1, swaps.size)

        // Writing the Compose state recomposes the screen. With only one unit left, the button
        // turns off and the shortfall message appears.
        moCredsLeft.value = 1.0 * (1 shl 30)
        compose.onNodeWithText("Swap now").assertIsNotEnabled()
        compose.onNodeWithText("Not enough data balance. Get more data to swap to this offer!").assertExists()
    }
}
