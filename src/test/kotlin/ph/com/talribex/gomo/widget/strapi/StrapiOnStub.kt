/*
 * Wires the page-config stack onto BackendStub. One Retrofit PageConfigsApi feeds three fetchers
 * in a PageConfigsRepositoryImpl, and a NetworkService exposes that repository as its strapi
 * service. The three fetchers of StrapiDomainManagerImpl then all read from that NetworkService.
 */
package ph.com.talribex.gomo.widget.strapi

import app.auth4.NetworkService
import app.domain.pageconfig.PageConfigsFetcher
import app.domain.pageconfig.PageConfigsFetcherAlt
import app.domain.pageconfig.PageConfigsFetcherRetry
import app.pageconfig.PageConfigsApi
import app.pageconfig.PageConfigsRepositoryImpl
import app.strapi.pageconfig.PageConfigFetcher
import app.strapi.pageconfig.RaffleWinnerFetcher
import app.strapi.pageconfig.RoamingRegionFetcher
import okhttp3.OkHttpClient
import ph.com.talribex.backendstub.BackendStub
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import strapi.StrapiDomainManagerImpl

/** A StrapiViewModel reading the CMS page configs from the stand-in (only the CMS service is reached). */
fun strapiViewModelOn(backend: BackendStub): StrapiViewModel {
    // The base URL comes from the running backend, so the backend must already be started when
    // this is called.
    val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
        .create(PageConfigsApi::class.java)
    val services = object : NetworkService {
        // The repository is built once per NetworkService, so every getStrapiService call returns
        // the same instance.
        private val strapi = PageConfigsRepositoryImpl(PageConfigsFetcher(api), PageConfigsFetcherAlt(api), PageConfigsFetcherRetry(api))
        override fun getStrapiService() = strapi
        // Every other service throws IllegalStateException if reached, so a test that touches
        // anything but the CMS fails at once.
        override fun getRaffleService() = error("unused")
        override fun getPortingService() = error("unused")
        override fun getBalanceService() = error("unused")
        override fun getSimBusinessService() = error("unused")
        override fun getOrderService() = error("unused")
        override fun getCatalogService() = error("unused")
        override fun getAddressService() = error("unused")
    }
    return StrapiViewModel(
        StrapiDomainManagerImpl(PageConfigFetcher(services), RaffleWinnerFetcher(services), RoamingRegionFetcher(services))
    )
}
