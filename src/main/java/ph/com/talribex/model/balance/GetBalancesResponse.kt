/*
 * Balances reply holding wallets, buckets keyed by string, and reserved amounts, each possibly
 * absent.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBalancesResponse(
    val wallets: Wallets?,
    val buckets: @JvmSuppressWildcards Map<String, Bucket?>?,
    val reserved_amounts: ReservedAmounts?
)
