/*
 * Holds usage counters as an untyped bucket-counters value and an optional nested PolicyCounters.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsageCounters(
    val bucket_counters: Any?,
    val policy_counters: PolicyCounters?
) {

}
