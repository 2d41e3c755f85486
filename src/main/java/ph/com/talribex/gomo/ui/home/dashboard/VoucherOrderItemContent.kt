/*
 * Renders the voucher at a given list index as a VoucherCard. Both item clicks and view clicks go
 * to the same order-click callback. The card's layout coordinates are recorded in a shared
 * snapshot map keyed by the voucher object.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import app.filter.VoucherUiOrder

class VoucherOrderItemContent(
    private val items: List<Any?>,
    private val onVoucherOrderClick: (String) -> Unit,
    private val dirty: Int,
    private val eyeGuideMap: SnapshotStateMap<Any?, Any?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The item at this index must be a VoucherUiOrder; any other type, including null, makes
        // the cast throw.
        val voucher = items[index] as VoucherUiOrder
        VoucherCard(
            voucherOrder = voucher,
            onItemClick = remember(onVoucherOrderClick) {
                { id: String -> onVoucherOrderClick(id) }
            },
            onViewClick = remember(onVoucherOrderClick) {
                { id: String -> onVoucherOrderClick(id) }
            },
            modifier = Modifier
                .onGloballyPositioned(
                    // Records where the card is laid out for the eye guide.
                    remember(eyeGuideMap, voucher) {
                        { coordinates: LayoutCoordinates -> eyeGuideMap[voucher] = coordinates }
                    }
                )
        )
    }
}
