/*
 * Holds one balance bucket decoded from JSON by a Moshi-generated adapter; every field is
 * nullable, and end_time is Any? so callers convert whatever numeric form arrives.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bucket(
    val is_active: Boolean?,
    val is_non_expiring: Boolean?,
    val will_recur: Boolean?,
    val amount_used: Double?,
    val amount_available: Double?,
    val amount_initial: Double?,
    val service_type: Int?,
    val usage_counters: UsageCounters?,
    val end_time: Any?,
    val offer_id: String?,
    val offer_name: String?,
    val order_id: String?,
    val base_order_id: String?,
    val start_time: Long?,
    val name: String?,
    val type: Int?
)
