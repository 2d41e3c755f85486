/*
 * Possible states of a polled payment order; only Succeed carries data, a createTime.
 */
package ph.com.talribex.gomo.ui.payment

sealed class PollingOrderStatus {
    object Pending : PollingOrderStatus()
    data class Succeed(val createTime: Long) : PollingOrderStatus()
    object Failed : PollingOrderStatus()
    object Timeout : PollingOrderStatus()
}
