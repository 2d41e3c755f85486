package otp

import app.auth4.NetworkService
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.GetAllOffersResponse
import ph.com.talribex.model.offers.toOfferItem

/**
 * An API call via [SimActivationApi]
 *
 * This gets all the available offers via [SimActivationApi.getAllOffers].
 * Then maps each offer with [toOfferItem], keeps the app channel ones and sorts them by priority and name.
 */
class OfferListLoader(networkService: NetworkService) {
    private val otpApi = networkService.getSimBusinessService()
    suspend fun getAllOffers(): LfResult<List<OfferItem>, GeneralError> {
        val result = otpApi.getAllOffers()
        val error = result.error
        return if (error == null) {
            val response = result.value as GetAllOffersResponse
            // Every offer is mapped with the whole response, because toOfferItem receives it too.
            // Non-app-channel items are then dropped. Sorting is by priority, then name, so map
            // order never matters. An empty map gives an empty list.
            val offerItems = response.offer_by_id.values.map { offerData ->
                offerData.toOfferItem(response)
            }.filter { it.isAppChannel }.sortedWith(
                compareBy(
                    { it.priority },
                    { it.name })
            )
            LfResult.success(offerItems)
        } else {
            LfResult.failure(error)
        }
    }
}
