/*
 * Holds one raffle's settings; only raffleStatus is a var, so it can change after construction and
 * starts as NoRaffle.
 */
package ph.com.talribex.gomo.ui.manager

data class RaffleConfig(
    val enable: Boolean = false,
    val id: String? = null,
    val name: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val currentServerTime: Long = 0L,
    val winnerAnnounced: Boolean = false,
    var raffleStatus: RaffleStatus = RaffleStatus.NoRaffle
)
