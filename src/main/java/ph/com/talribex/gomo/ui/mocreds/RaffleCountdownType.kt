/*
 * Four raffle countdown states: closed, or remaining time by day range.
 */
package ph.com.talribex.gomo.ui.mocreds

enum class RaffleCountdownType {
    Closed,
    MoreThan7Days,
    OneTo7Days,
    Within1Day
}
