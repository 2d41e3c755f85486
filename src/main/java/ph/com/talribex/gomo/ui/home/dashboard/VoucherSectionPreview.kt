/*
 * Previews VoucherSection with default offer and order states, pull refresh off, an empty state
 * map and no-op handlers. The no-argument handler fills onSeeAllClick, and the two string handlers
 * take the order clicks and the item clicks.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ph.com.talribex.gomo.ui.home.VoucherOfferUiState
import ph.com.talribex.gomo.ui.manager.VoucherOrderUiState

@Composable
fun VoucherSectionPreview() {
    VoucherSection(voucherOffersUiState = VoucherOfferUiState(), voucherOrdersUiState = VoucherOrderUiState(), isPullRefreshing = false, eyeGuideMap = SnapshotStateMap(), onSeeAllClick = VoucherSectionRetryAction, onVoucherOrderClick = VoucherSectionCodeAction, onDacItemClick = VoucherSectionVoucherAction)
}
