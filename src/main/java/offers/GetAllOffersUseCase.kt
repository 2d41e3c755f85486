/*
 * Fetches offers from the catalog service and returns them keyed by offer id, or passes the
 * service's error through unchanged.
 */
package offers

import app.auth4.NetworkService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.toOfferItem
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.GetAllOffersParams

internal class GetAllOffersUseCase(networkService: NetworkService) {
    /**
     * The catalog service is obtained once, at construction.
     */
    private val offerService = networkService.getCatalogService()

    suspend fun getAllOffers(params: GetAllOffersParams): LfResult<Map<String, OfferItem>, GeneralError> {
        val result = offerService.getOffersWithIds(params)
        val error = result.error
        return if (error == null) {
            val response = result.value
            // associateBy keeps the last offer for each key; a null id maps to an empty key, so
            // two offers with null ids yield a single entry.
            LfResult.success(
                response.offer_by_id.values.associateBy(
                    { offerJson -> offerJson.id ?: "" },
                    { offerJson -> offerJson.toOfferItem(response) }
                )
            )
        } else {
            LfResult.failure(error)
        }
    }
}
