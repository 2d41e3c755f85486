/*
 * Holds the raffle winner announcement content that RaffleWinnerFetcher builds; every field
 * defaults to null.
 */
package app.strapi.pageconfig

data class RaffleWinnerData(
    val winners: MutableList<Winners>? = null,
    val thankYouNoteTitle: String? = null,
    val thankYouNoteContent: String? = null,
    val priceClaimingNote: String? = null
)
