package app.filter

import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import ph.com.talribex.model.order.domin.OrderSummary

@Stable
data class VoucherUiOrder(
    val orderSummary: OrderSummary?,
    val voucherCode: String?,
    val voucherExpiredTime: Long?,
    var used: Boolean
) {
    /**
     * Seeded once from used, so isUsed ignores later assignments to used.
     */
    val usedState = mutableStateOf(used)

    // Seconds since the voucher code expired; negative while it is still valid.
    private fun getSecondsSinceExpiry(): Long? = orderSummary?.voucherCodeExpiry?.let { (System.currentTimeMillis() / 1000L) - it }

    // 7776000 s is 90 days past expiry, 259200 s is the last 3 days before expiry.
    private val voucherStatus = derivedStateOf {
        // Checks run in order: any state other than 100, or a null summary, is inactive. A null
        // expiry, or exactly zero seconds, is active. An expiry two days ahead gives -172800, so
        // Expiring.
        when {
            orderSummary?.state != 100 -> "inactive"
            getSecondsSinceExpiry()?.let { it > 7776000 } == true -> "out_of_date"
            getSecondsSinceExpiry()?.let { it > 0 } == true -> "Expired"
            getSecondsSinceExpiry()?.let { it < 0 && (it * -1) < 259200} == true -> "Expiring"
            else -> "active"
        }
    }

    val status get() = voucherStatus.value

    fun isUsed() = usedState.value

}
