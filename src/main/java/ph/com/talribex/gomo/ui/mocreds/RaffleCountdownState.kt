/*
 * A countdown snapshot: its type plus DDHHMMSS digits, defaulting to closed and zeros.
 */
package ph.com.talribex.gomo.ui.mocreds

data class RaffleCountdownState(
    val raffleCountdownType: RaffleCountdownType = RaffleCountdownType.Closed,
    val remainingFormattedTime: String = "00000000"
)
