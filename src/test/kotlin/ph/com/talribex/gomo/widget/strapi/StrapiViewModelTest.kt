package ph.com.talribex.gomo.widget.strapi

import android.app.Application
import android.os.Looper
import app.auth4.NetworkService
import app.domain.pageconfig.PageConfigsFetcher
import app.domain.pageconfig.PageConfigsFetcherAlt
import app.domain.pageconfig.PageConfigsFetcherRetry
import app.pageconfig.PageConfigsApi
import app.pageconfig.PageConfigsRepositoryImpl
import app.promo.PromoContent
import app.strapi.pageconfig.PageConfigFetcher
import app.strapi.pageconfig.RaffleWinnerFetcher
import app.strapi.pageconfig.RoamingRegionFetcher
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import strapi.StrapiDomainManagerImpl

/**
 * CMS page configs from the stand-in (GET api/page-configs) through StrapiViewModel: the mobile
 * pages become keyed contents, and the raffle winners page becomes a searchable winners list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StrapiViewModelTest {
    private val backend = BackendStub.start(0)

    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(PageConfigsApi::class.java)

    // Only the CMS service is reached from these fetchers.
    private val services = object : NetworkService {
        private val strapi = PageConfigsRepositoryImpl(PageConfigsFetcher(api), PageConfigsFetcherAlt(api), PageConfigsFetcherRetry(api))
        override fun getStrapiService() = strapi
        override fun getRaffleService() = error("unused")
        override fun getPortingService() = error("unused")
        override fun getBalanceService() = error("unused")
        override fun getSimBusinessService() = error("unused")
        override fun getOrderService() = error("unused")
        override fun getCatalogService() = error("unused")
        override fun getAddressService() = error("unused")
    }

    private val viewModel = StrapiViewModel(
        StrapiDomainManagerImpl(PageConfigFetcher(services), RaffleWinnerFetcher(services), RoamingRegionFetcher(services))
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun mobilePagesBecomeKeyedContents() {
        viewModel.loadConfigs()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.configs.value?.configsMap == null && viewModel.configs.value?.error == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val configs = viewModel.configs.value!!
        assertEquals(null, configs.error)
        val map = configs.configsMap!!
        assertTrue(map.keys.toString(), map.keys.containsAll(listOf("priladex", "dac_raffle", "dashboard_carousel_banner", "dac_header")))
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
        assertEquals(listOf("J*** D."), viewModel.searchPages("T000000001").flatMap { it.winnerList!! }.map { it.name })
        assertTrue(viewModel.searchPages("nobody").isEmpty())
    }
}
