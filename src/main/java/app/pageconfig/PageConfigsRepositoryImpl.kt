/*
 * Implements StrapiApi by giving each page-config query its own injected fetcher, calling
 * fetchAllPageConfigs on it inside Dispatchers.IO and returning that LfResult as is. The three
 * methods differ only in which fetcher they use, and no state is kept between calls.
 */
package app.pageconfig

import app.domain.pageconfig.PageConfigsFetcher
import app.domain.pageconfig.PageConfigsFetcherAlt
import app.domain.pageconfig.PageConfigsFetcherRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse

class PageConfigsRepositoryImpl(
    private val getPageConfigsNetworkCall: PageConfigsFetcher,
    private val getRaffleWinnerPageConfigsNetworkCall: PageConfigsFetcherAlt,
    private val getRoamingConfigsNetworkCall: PageConfigsFetcherRetry,
) : StrapiApi {

    /**
     * Roaming configs come from the PageConfigsFetcherRetry dependency, not the general fetcher.
     */
    override suspend fun getRoamingConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            getRoamingConfigsNetworkCall.fetchAllPageConfigs()
        }
    }

    override suspend fun getPageConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            getPageConfigsNetworkCall.fetchAllPageConfigs()
        }
    }

    /**
     * Raffle winner configs come from the PageConfigsFetcherAlt dependency.
     */
    override suspend fun getRaffleWinnerPageConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            getRaffleWinnerPageConfigsNetworkCall.fetchAllPageConfigs()
        }
    }
}
