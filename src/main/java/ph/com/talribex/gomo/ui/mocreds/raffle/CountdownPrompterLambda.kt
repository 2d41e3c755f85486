/*
 * Supplies an argument-free composable that renders CountdownPrompter with a fixed string and the
 * OneTo7Days countdown type.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.runtime.Composable
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownType

val sampleCountdownPrompter: @Composable () -> Unit = {
    CountdownPrompter(
        "00000000",
        RaffleCountdownType.OneTo7Days
    )
}
