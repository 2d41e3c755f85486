package app.offers.api

import app.auth4.NetworkService
import offers.GetAllOffersUseCase
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.toOfferItem

/**
 * getAllOffersMap gives the catalog's offers by id (GetAllOffersUseCase); getAllOffers gives the
 * user's offers from the catalog service, mapped the same way, as a list.
 */
internal class OffersRepositoryImpl(
    private val getAllOffersUseCase: GetAllOffersUseCase,
    networkService: NetworkService
) : OffersRepository {
    private val offerService = networkService.getCatalogService()

    override suspend fun getAllOffers(params: GetAllOffersParams): LfResult<List<OfferItem>, GeneralError> {
        val result = offerService.getUserOffers(params)
        val error = result.error
        return if (error == null) {
            val response = result.value
            LfResult.success(response.offer_by_id.values.map { offerJson -> offerJson.toOfferItem(response) })
        } else {
            LfResult.failure(error)
        }
    }

    override suspend fun getAllOffersMap(params: GetAllOffersParams) = getAllOffersUseCase.getAllOffers(params)
}
