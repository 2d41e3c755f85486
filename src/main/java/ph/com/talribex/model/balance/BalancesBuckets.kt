/*
 * Groups Balances per service, and isEmpty checks only for nulls, so a present but empty Balances
 * still counts as content.
 */
package ph.com.talribex.model.balance

data class BalancesBuckets(
    val data: Balances? = null,
    val voice: Balances? = null,
    val sms: Balances? = null,
    val dpp: Balances? = null,
    val mms: Balances? = null
) {
    fun isEmpty(): Boolean = data == null && voice == null && sms == null && dpp == null && mms == null
}
