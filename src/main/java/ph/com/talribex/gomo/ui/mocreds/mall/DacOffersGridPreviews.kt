/*
 * Holds composable lambdas, most of them LazyGridItemScope extensions usable as grid items, that
 * show an error screen, an empty-offers screen, raffle reminder messages, or a DacOffersContent
 * built from one test offer.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.model.offers.domain.OfferItem

val generalErrorItem: @Composable LazyGridItemScope.() -> Unit = {
    GeneralErrorScreen(
        Modifier.padding(top = 60.dp),
        false
    )
}

val emptyOffersItem: @Composable LazyGridItemScope.() -> Unit = {
    EmptyScreen(
        emptyDataText = "offers"
    )
}

/**
 * Has the same body as emptyOffersItem, and both show the empty screen with the text "offers".
 */
val emptyOffersItemAlt: @Composable LazyGridItemScope.() -> Unit =
    {
        EmptyScreen(
            emptyDataText = "offers"
        )
    }


val raffleAboutToBeginReminder: @Composable LazyGridItemScope.() -> Unit =
    {
        RaffleReminder(
            "The raffle is about to begin"
        )
    }

val winnersAnnouncementReminder: @Composable LazyGridItemScope.() -> Unit =
    {
        RaffleReminder(
            "Stay tuned for the announcement of winners"
        )
    }

/**
 * Passes a one-item list built from the first test offer, plus two no-op callbacks.
 */
val dacOffersContentPreview: @Composable () -> Unit = {
    DacOffersContent(
        listOf(
            DacOfferItemState(OfferItem.testItems[0], false)
        ),
        { },
        { }
    )

}
