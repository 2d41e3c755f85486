package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.typography

/**
 * One DAC offer as a card; a tap passes the offer id to onItemClick. Written from its callers (home
 * voucher row, DAC grid): the per-type bodies of DacOfferItemCardLayoutSwitch are not in the project.
 */
@Composable
fun DacOfferItemCard(item: DacOfferItemState, onItemClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Card(modifier = modifier.clickable { onItemClick(item.offerItem.offerID) }, shape = cardShape10) {
        Text(text = item.offerItem.displayName ?: "", style = typography.h4, modifier = Modifier.padding(20.dp))
    }
}
