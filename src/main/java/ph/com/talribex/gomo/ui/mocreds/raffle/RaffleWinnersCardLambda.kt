package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.runtime.Composable
import app.strapi.pageconfig.PrizeWinners
import app.strapi.pageconfig.Winner

/**
 * Five PrizeWinners entries with repeated names and ticket values give RaffleWinnersList one group
 * with two winners and several groups with one. Each passes null as its second argument, so every
 * entry shows the case where that field is absent.
 */
val sampleRaffleWinnersList: @Composable () -> Unit = {
    RaffleWinnersList(
        listOf(
            PrizeWinners(
                "iPhone",
                null,
                listOf(
                    Winner("A B", "12345678"),
                    Winner("C D", "12345678"),
                ),
            ),
            PrizeWinners(
                "iPhone",
                null,
                listOf(
                    Winner("A B", "12345678"),
                ),
            ),
            PrizeWinners(
                "iPhone",
                null,
                listOf(
                    Winner("A B", "12345678"),
                ),
            ),
            PrizeWinners(
                "iPhone",
                null,
                listOf(
                    Winner("A B", "12345678"),
                ),
            ),
            PrizeWinners(
                "iPhone",
                null,
                listOf(
                    Winner("A B", "12345678"),
                ),
            ),
        )
    )
}
