/*
 * Declares two suspend catalog calls; both take GetAllOffersParams and give an LfResult holding a
 * raw GetAllOffersResponse or a GeneralError.
 */
package app.offers2

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

interface CatalogApi {
    suspend fun getUserOffers(params: GetAllOffersParams): LfResult<GetAllOffersResponse, GeneralError>
    suspend fun getOffersWithIds(params: GetAllOffersParams): LfResult<GetAllOffersResponse, GeneralError>
}
