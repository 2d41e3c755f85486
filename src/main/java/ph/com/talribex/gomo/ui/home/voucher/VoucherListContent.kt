package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.lazy.LazyListScope

internal class VoucherListContent(
    private val filterVoucherUiState: FilterVoucherUiState,
    private val onVoucherItemClick: (String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Read once so that count, key and item all index the same list.
        val vouchersViaFilter = filterVoucherUiState.vouchersViaFilter
        // Keys within one lazy list must be unique, so vouchers lacking an orderSummary are keyed
        // by their index.
        lazyColumn.items(
            count = vouchersViaFilter.size,
            key = { index -> vouchersViaFilter[index].orderSummary?.orderId ?: "voucher-$index" }
        ) { index ->
            val voucher = vouchersViaFilter[index]
            VoucherCard(
                voucher,
                onVoucherItemClick
            )
        }
    }
}
