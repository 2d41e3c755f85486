package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.runtime.Composable
import app.strapi.pageconfig.Winners
import app.strapi.pageconfig.Winner

/**
 * Five Winners entries with repeated names and ticket values give RaffleWinnersList one group
 * with two winners and several groups with one. Each passes null as its second argument, so every
 * entry shows the case where that field is absent.
 */
val sampleRaffleWinnersList: @Composable () -> Unit = {
    RaffleWinnersList(
        listOf(
            Winners(
                "iPhone",
                null,
                mutableListOf(
                    Winner("A B", "12345678"),
                    Winner("C D", "12345678"),
                ),
            ),
            Winners(
                "iPhone",
                null,
                mutableListOf(
                    Winner("A B", "12345678"),
                ),
            ),
            Winners(
                "iPhone",
                null,
                mutableListOf(
                    Winner("A B", "12345678"),
                ),
            ),
            Winners(
                "iPhone",
                null,
                mutableListOf(
                    Winner("A B", "12345678"),
                ),
            ),
            Winners(
                "iPhone",
                null,
                mutableListOf(
                    Winner("A B", "12345678"),
                ),
            ),
        )
    )
}
