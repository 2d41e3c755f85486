package ph.com.talribex.model.offers.response

import t8.JsonClass

/**
 * The field is nullable, so an empty object {} parses with per_subscriber set to null.
 */
@JsonClass(generateAdapter = true)
data class PurchaseLimitPerDurationDataJson(
    val per_subscriber: PerSubscriberDataJson?,
)
