/*
 * Declares Retrofit GET calls to the page-configs endpoint, each fetching records filtered by uri
 * with every relation populated.
 */
package app.pageconfig

import retrofit2.Response
import retrofit2.http.GET
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse

interface PageConfigsApi {

    /**
     * The backslash keeps Kotlin from reading $contains as a string template; this filter matches
     * any uri containing mobile.
     */
    @GET("api/page-configs?filters[uri][\$contains]=mobile&populate=*")
    suspend fun getPageConfigs(): Response<GetStrapiAllPageConfigsResponse>

    @GET("api/page-configs?filters[uri][\$eq]=mobile/raffle_winner_announcement&populate=*")
    suspend fun getRaffleWinnerPageConfigs(): Response<GetStrapiAllPageConfigsResponse>

    @GET("api/page-configs?filters[uri][\$eq]=mobile/roaming_config&populate=*")
    suspend fun getRoamingConfigs(): Response<GetStrapiAllPageConfigsResponse>
}
