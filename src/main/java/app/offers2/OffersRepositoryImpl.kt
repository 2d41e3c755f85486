/*
 * Implements CatalogApi by handing each offer query to one of two injected repositories, running
 * the call on Dispatchers.IO and returning its LfResult unchanged, with failures typed as
 * GeneralError.
 */
package app.offers2

import app.catalog.OffersRepository
import app.catalog.TargetedOffersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

class OffersRepositoryImpl(
    private val getOffersWithIds: OffersRepository,
    private val getUserOffersNetworkCall: TargetedOffersRepository
) : CatalogApi {

    override suspend fun getUserOffers(params: GetAllOffersParams): LfResult<GetAllOffersResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            getUserOffersNetworkCall.getAllOffers(params)
        }

    override suspend fun getOffersWithIds(params: GetAllOffersParams): LfResult<GetAllOffersResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            // Here getOffersWithIds names the constructor property of type OffersRepository, not
            // this method, so the call goes to that dependency.
            getOffersWithIds.getAllOffers(params)
        }

}
