/*
 * Renders the raffle winners publicity section as a grid item and passes the winner UI state and
 * search-click callback straight through. The grid item scope is not used.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.promo.RaffleWinnerStrapiConfigsUiState

@Suppress("FunctionName", "ktlint")
internal class RaffleWinnersItemContent(
    private val raffleWinnerUiState: RaffleWinnerStrapiConfigsUiState,
    private val onSearchWinnersClick: () -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope) {
    RaffleWinnersPublicity(
    raffleWinnerUiState = raffleWinnerUiState,
    onSearchWinnersClick = onSearchWinnersClick
    )
  }
}
