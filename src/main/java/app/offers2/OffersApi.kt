package app.offers2

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

interface OffersApi {

    /**
     * Same path, header and params as getAllOffers below, with the same response type.
     */
    @o_2("api/v3/catalog/get_offers")
    suspend fun getAllOffersAgain(
        @j_2 header: Map<String, String>,
        @a_2 params: GetAllOffersParams
    ): a0_2<GetAllOffersResponse>

    @o_2("api/v3/catalog/get_offers")
    suspend fun getAllOffers(
        @j_2 header: Map<String, String>,
        @a_2 params: GetAllOffersParams
    ): a0_2<GetAllOffersResponse>
}
