/*
 * Supplies an argument-free composable that renders RaffleSchedule with a true flag, a fixed label
 * and string, and OneTo7Days.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.runtime.Composable
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownType

val sampleRaffleSchedule: @Composable () -> Unit = {
    RaffleSchedule(
        true,
        "RAFFLE ENDS IN ",
        "00000000",
        RaffleCountdownType.OneTo7Days
    )
}
