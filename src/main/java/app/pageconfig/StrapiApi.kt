/*
 * Declares three parameterless suspend fetches, for roaming, page and raffle-winner page
 * configurations, all sharing one response type and GeneralError.
 */
package app.pageconfig

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse

interface StrapiApi {
    suspend fun getRoamingConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError>
    suspend fun getPageConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError>
    suspend fun getRaffleWinnerPageConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError>
}
