/*
 * Six singleton raffle phases in a sealed class, so a when over them can cover every case without
 * an else.
 */
package ph.com.talribex.gomo.ui.manager

sealed class RaffleStatus {
    object NoRaffle: RaffleStatus()
    object Exception : RaffleStatus()
    object WaitingSell : RaffleStatus()
    object Selling : RaffleStatus()
    object WaitingWinners : RaffleStatus()
    object Publicity : RaffleStatus()
}
