/*
 * Holds one nullable per_subscriber entry of type PerSubscriberDataJson.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseLimitPerDurationDataJson(
    val per_subscriber: PerSubscriberDataJson?,
)
