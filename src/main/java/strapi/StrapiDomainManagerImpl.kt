/*
 * Implements StrapiDomainManager by handing each call straight to one injected fetcher and
 * returning that fetcher's LfResult unchanged. The manager keeps no state and does no mapping,
 * caching or error handling of its own.
 */
package strapi

import app.strapi.pageconfig.PageConfigFetcher
import app.strapi.pageconfig.RaffleWinnerFetcher
import app.strapi.pageconfig.RoamingRegionFetcher

/**
 * Each call goes to its page-config use case.
 */
class StrapiDomainManagerImpl(
    private val pageConfigFetcher: PageConfigFetcher,
    private val raffleWinnerFetcher: RaffleWinnerFetcher,
    private val roamingRegionFetcher: RoamingRegionFetcher,
) : StrapiDomainManager {
    override suspend fun fetchAllPageConfigs() = pageConfigFetcher.fetchAllPageConfigs()
    override suspend fun fetchRaffleWinnerData() = raffleWinnerFetcher.fetchRaffleWinnerData()
    override suspend fun getRoamingRegions() = roamingRegionFetcher.fetchRoamingRegions()
}
