package app.pageconfig

import kh.a0_2
import mh.f_2
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse

interface PageConfigsApi {

    /**
     * The backslash stops Kotlin from reading $contains as a template. $contains matches every uri
     * that contains "mobile", while the two calls below use $eq to match exactly one uri.
     */
    @f_2("api/page-configs?filters[uri][\$contains]=mobile&populate=*")
    suspend fun getPageConfigs(): a0_2<GetStrapiAllPageConfigsResponse>

    @f_2("api/page-configs?filters[uri][\$eq]=mobile/raffle_winner_announcement&populate=*")
    suspend fun getRaffleWinnerPageConfigs(): a0_2<GetStrapiAllPageConfigsResponse>

    @f_2("api/page-configs?filters[uri][\$eq]=mobile/roaming_config&populate=*")
    suspend fun getRoamingConfigs(): a0_2<GetStrapiAllPageConfigsResponse>
}
