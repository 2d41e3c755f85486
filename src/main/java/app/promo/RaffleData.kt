/*
 * Holds nullable, mutable text fields that describe a raffle, its tickets and how to join it.
 */
package app.promo

data class RaffleData(
    var raffleCover: String? = null,
    var raffleDetails: String? = null,
    var userConsent: String? = null,
    var howToJoin: String? = null,
    var dtiTradePermit: String? = null,
    var ticketsDescription: String? = null,
)
