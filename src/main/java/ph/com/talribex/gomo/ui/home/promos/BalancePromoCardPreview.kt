/*
 * Renders BalancePromoCard in its selected state with a default ActivePromosResult and a callback
 * that does nothing.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult

@Preview
@Composable
fun BalancePromoCardPreview() {
    // Selected is true, so only the selected look of the card shows here.
    BalancePromoCard(
        selected = true,
        activePromosResult = ActivePromosResult(),
        onPromoSelected = { },
    )
}
