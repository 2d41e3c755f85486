/*
 * Holds configuration sections parsed from JSON by AllConfigJsonAdapter; every field is nullable
 * except payment_methods, which falls back to PaymentMethods().
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllConfig(
    val shipping_methods: ShippingMethods?,
    val maintenance: Maintenance?,
    val force_update: ForceUpdate?,
    val scr_setup: SCRSetup?,
    val migration_date: Long?,
    val raffle_config: Raffle?,
    val priladex_config: PriladexConfig?,
    val payment_methods: PaymentMethods = PaymentMethods(),
    val event_tracking_percentage: Int?
)
