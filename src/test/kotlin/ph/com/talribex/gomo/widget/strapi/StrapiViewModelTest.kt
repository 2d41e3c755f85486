/*
 * Each test builds its view model over a fresh BackendStub, except the last test, which swaps in
 * an in-memory StrapiDomainManager. loadConfigs posts its result through the main looper, so the
 * tests idle the looper before reading configs. loadPages is suspend and is awaited directly.
 */
package ph.com.talribex.gomo.widget.strapi

import android.app.Application
import android.os.Looper
import app.promo.PromoContent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse
import strapi.StrapiDomainManager

/**
 * CMS page configs from the stand-in (GET api/page-configs) through StrapiViewModel: the mobile
 * pages become keyed contents, and the raffle winners page becomes a searchable winners list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StrapiViewModelTest {
    private val backend = BackendStub.start(0)

    private val viewModel = strapiViewModelOn(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun mobilePagesBecomeKeyedContents() {
        viewModel.loadConfigs()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until configs carry a map or an error, or until ten seconds pass. Each round idles
        // the main looper to deliver posted results and sleeps 20 ms to let the network call
        // progress.
        while (viewModel.configs.value?.configsMap == null && viewModel.configs.value?.error == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails with a NullPointerException if nothing was posted before the deadline.
        val configs = viewModel.configs.value!!
        assertEquals(null, configs.error)
        val map = configs.configsMap!!
        assertTrue(map.keys.toString(), map.keys.containsAll(listOf("priladex", "dac_raffle", "dashboard_carousel_banner", "dac_header")))
        // The upload path is expected to sit under StrapiViewModel.cdnUrl.
        assertEquals(
            "${StrapiViewModel.cdnUrl}/uploads/dac_header.png",
            StrapiViewModel.getConfig<PromoContent.SimpleContent>("dac_header", configs)?.content
        )
    }

    @Test
    fun raffleWinnersAreLoadedAndSearched() {
        runBlocking { viewModel.loadPages() }
        val winners = viewModel.pages.value.raffleWinnerData!!.winners!!
        assertEquals(listOf("Smartphone"), winners.map { it.prizeName })
        assertEquals("${StrapiViewModel.cdnUrl}/uploads/phone.png", winners[0].prizeImage)
        // Searching by the id returns the pages whose winner lists hold that winner, and an
        // unknown term returns no pages.
        assertEquals(listOf("J*** D."), viewModel.searchPages("T000000001").flatMap { it.winnerList!! }.map { it.name })
        assertTrue(viewModel.searchPages("nobody").isEmpty())
    }

    @Test
    fun emptyPageListEndsLoading() {
        // Only fetchAllPageConfigs answers and the other two calls throw, so the test also shows
        // that loadConfigs uses nothing else.
        val empty = StrapiViewModel(object : StrapiDomainManager {
            override suspend fun fetchAllPageConfigs() = LfResult.success(GetStrapiAllPageConfigsResponse(emptyList(), null))
            override suspend fun fetchRaffleWinnerData() = error("unused")
            override suspend fun getRoamingRegions() = error("unused")
        })
        empty.loadConfigs()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty page list must still end loading and give an empty map, not null.
        assertEquals(false, empty.configs.value!!.loading)
        assertEquals(emptyMap<String, PromoContent>(), empty.configs.value!!.configsMap)
    }
}
