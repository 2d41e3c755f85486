/*
 * Groups one service's balances by kind, and every slot is nullable, mutable and defaults to null.
 */
package ph.com.talribex.model.balance

data class Balances(
    var unlimitedBalance: Balance? = null,
    var volumeBalance: List<Balance>? = null,
    var monetaryBalance: Balance? = null,
    var hasExpiryBalance: List<Balance>? = null,
)
