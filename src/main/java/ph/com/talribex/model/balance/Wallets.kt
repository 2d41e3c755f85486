/*
 * Holds wallet balances, whose only member is a required Primary amount.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Wallets(
    val primary: Primary
) {

}
