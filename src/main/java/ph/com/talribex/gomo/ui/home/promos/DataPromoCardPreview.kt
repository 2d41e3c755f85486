/*
 * Shows two DataPromoCard previews stacked top-down in a Column with a 10dp gap between them. Both
 * use a callback that does nothing. The second card differs from the first only in its
 * balanceType, so any visual difference comes from the UnlimitedData case.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult
import ph.com.talribex.model.balance.BalanceType

@Preview
@Composable
fun DataPromoCardPreview() {
    Column(
        modifier = androidx.compose.ui.Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Uses every constructor default of DataPromoResult, including its default balanceType.
        DataPromoCard(
            dataPromoResult = ActivePromosResult.DataPromoResult(),
            onPromoSelected = {}
        )
        // Keeps the two cards from touching so their edges can be told apart.
        Spacer(modifier = Modifier.height(10.dp))
        // Only balanceType is overridden here, and every other field keeps its default.
        DataPromoCard(
            dataPromoResult = ActivePromosResult.DataPromoResult(
                balanceType = BalanceType.UnlimitedData
            ),
            onPromoSelected = {}
        )
    }
}
