/*
 * Draws one ticket as a full-width card: centered white h6 text on a deep-purple background with
 * rounded corners, followed by a 10.dp gap for the next card. Clip comes before background so the
 * colour stays inside the rounded corners. Padding comes after background so the 10.dp inset is
 * also coloured.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.raffle.RaffleTicket

@Composable
fun TicketItem(ticket: RaffleTicket) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(5.dp))
            .background(color = purpleDeep)
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = ticket.ticket ?: "",
            style = typography.h6.copy(color = white, textAlign = TextAlign.Center)
        )
    }

    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
@Preview
fun PreviewTicketItem() {
    // The preview builds a sample RaffleTicket to check the card's look.
    TicketItem(ticket = RaffleTicket(0, "8383", "5757192992994"))
}
