/*
 * Declares three suspend fetches (all page configs, raffle winner data, and roaming regions keyed
 * by string), each yielding an LfResult that holds the value or a GeneralError.
 */
package strapi

import app.strapi.pageconfig.RaffleWinnerData
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse
import ph.com.talribex.model.strapi.roaming.RoamingRegion

interface StrapiDomainManager {
    suspend fun fetchAllPageConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError>
    suspend fun fetchRaffleWinnerData(): LfResult<RaffleWinnerData, GeneralError>
    suspend fun getRoamingRegions(): LfResult<Map<String, RoamingRegion>, GeneralError>
}
