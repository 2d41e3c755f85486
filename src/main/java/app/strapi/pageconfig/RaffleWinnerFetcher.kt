/*
 * Fetches raffle page configs from the Strapi service and flattens them into one RaffleWinnerData.
 * An error in the response ends the call with a failure at once. Otherwise each visible entry with
 * the winner announcement uri is scanned: its visible configs fill the three note strings by
 * property name and build the winners list from loosely typed meta lists and maps. Each call
 * starts from fresh locals, so nothing carries over between calls.
 */
package app.strapi.pageconfig

import app.auth4.NetworkService
import app.pageconfig.StrapiApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError

class RaffleWinnerFetcher(networkService: NetworkService) {

    val api: StrapiApi = networkService.getStrapiService()

    suspend fun fetchRaffleWinnerData(): LfResult<RaffleWinnerData, GeneralError> {
        val response = api.getRaffleWinnerPageConfigs()

        // A non-null error returns before the value is read, so the parsing below only runs on an
        // error-free response.
        response.error?.let {
            return LfResult.failure(it)
        }

        // The lambda parameter is the response value and shadows the outer response; the locals
        // below gather results across every matching entry.
        return response.value.let { response ->
            var thankYouNoteTitle: String? = null
            var thankYouNoteContent: String? = null
            var priceClaimingNote: String? = null
            val winners: MutableList<Winners> = mutableListOf()

            // Every visible raffle page entry is scanned; later values overwrite earlier ones
            response.data?.forEach { data ->
                val uri = data.attributes?.uri
                // Visibility must be exactly true, so a null visibility skips the entry just as
                // false does.
                if (data.attributes?.visibility == true && uri == "mobile/raffle_winner_announcement") {
                    data.attributes?.configs?.forEach { config ->
                        val propertyName = config.property_name
                        // Unknown property names fall through with no effect; a visible config
                        // with null content still sets its field to null, replacing an earlier
                        // value.
                        if (config.visibility == true && propertyName != null) {
                            when (propertyName) {
                                "thank_you_note_title" -> thankYouNoteTitle = config.property_content
                                "thank_you_note_content" -> thankYouNoteContent = config.property_content
                                "price_claiming_note" -> priceClaimingNote = config.property_content
                                "winners" -> {
                                    // Meta must be an ArrayList at runtime; any other shape or
                                    // null yields no winners from this config and raises no error.
                                    val arrayListOfPrizeWinners = config.meta as? ArrayList<*>

                                    // An element that is not a Map still adds a Winners entry,
                                    // with null prize name and image and an empty winner list.
                                    arrayListOfPrizeWinners?.forEach { winnerContainer ->
                                        val mapObject = winnerContainer as? Map<*, *>
                                        val eachRafflePrizeName = mapObject?.get("prize_name") as? String
                                        val eachRafflePrizeImage = mapObject?.get("prize_image") as? String
                                        // If winner_list is not an ArrayList, the prize keeps an
                                        // empty winner list.
                                        val arrayListOfWinner = mapObject?.get("winner_list") as? ArrayList<*>
                                        val eachRafflePrizeWinnerList: MutableList<Winner> = mutableListOf()

                                        // Every element adds a Winner; a non-map element or
                                        // non-string values give null name and ticket number.
                                        arrayListOfWinner?.forEach { winnerList ->
                                            val map = winnerList as? Map<*, *>
                                            eachRafflePrizeWinnerList.add(
                                                Winner(
                                                    name = (map?.get("name") as? String),
                                                    ticketNumber = (map?.get("ticket_number") as? String)
                                                )
                                            )
                                        }

                                        // Winners accumulate across all matching configs and
                                        // entries, so two visible winners configs contribute both
                                        // sets in order.
                                        winners.add(
                                            Winners(
                                                prizeName = eachRafflePrizeName,
                                                prizeImage = eachRafflePrizeImage,
                                                winnerList = eachRafflePrizeWinnerList
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Success is returned even when nothing matched: winners is then an empty list and the
            // notes are null.
            LfResult.success(
                RaffleWinnerData(
                    winners = winners,
                    thankYouNoteTitle = thankYouNoteTitle,
                    thankYouNoteContent = thankYouNoteContent,
                    priceClaimingNote = priceClaimingNote
                )
            )
        }
    }
}
