/*
 * Previews DataHeaderLabel for the unlimited data balance type, passing no other inputs.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable
import ph.com.talribex.model.balance.BalanceType

@Composable
fun DataHeaderLabelUnlimitedPreview() {
    DataHeaderLabel(balanceType = BalanceType.UnlimitedData)
}
