/*
 * Draws the raffle board as a full-width grid item followed by a 20 dp gap. It reads status,
 * countdown and end time from the injected UI states during composition, then passes them to
 * DacRaffleBoard together with the board image, the ticket-view flag and both listeners.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.manager.RaffleConfigurationUiState
import ph.com.talribex.gomo.ui.manager.RaffleStatus
import ph.com.talribex.gomo.ui.mocreds.RaffleCountdownState

@Suppress("FunctionName", "ktlint")
internal class RaffleBoardItemContent(private val raffleConfigUiState: RaffleConfigurationUiState,private val raffleCountdownState: RaffleCountdownState,private val boardImg: String,private val showYourTicketsView: Boolean,private val onViewOwnTicketsListener: () -> Unit,private val onViewRaffleDetailsListener: () -> Unit) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope) {
      val raffleConfig = raffleConfigUiState.raffleConfig
                                                   // A missing config maps to RaffleStatus.NoRaffle, so
                                                   // the board always receives a non-null status.
                                                   val currentRaffleConfigStatus = raffleConfig?.raffleStatus ?: RaffleStatus.NoRaffle
                                                   val raffleCountdownType = raffleCountdownState.raffleCountdownType
                                                   val remainingFormattedTime = raffleCountdownState.remainingFormattedTime

                                                   // This reads raffleConfig again instead of the
                                                   // local. With no config the end time is 0L, which
                                                   // pairs with the NoRaffle default above.
                                                   val endDateMillis = raffleConfigUiState.raffleConfig?.endTime ?: 0L

                                                   // Arguments are positional, so their order must
                                                   // match DacRaffleBoard's parameter list. Reordering
                                                   // that signature could silently swap values of the
                                                   // same type, such as the two listener lambdas.
                                                   DacRaffleBoard(
                                                       currentRaffleConfigStatus, raffleCountdownType, remainingFormattedTime, endDateMillis,
                                                       boardImg, showYourTicketsView, Modifier.fillMaxWidth(), onViewOwnTicketsListener,
                                                       onViewRaffleDetailsListener,
                                                   )

                                                   // Spacer below the raffle board
                                                   Spacer(Modifier.height(20.dp))
  }
}
