/*
 * Holds one policy counter read from JSON, in which the amount used, reset period, name and
 * expiration timestamp may each be absent.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class  PolicyCounters(
    val amount_used: Long?,
    val reset_period: String?,
    val name: String?,
    val expiration_timestamp: Long?
) {

}
