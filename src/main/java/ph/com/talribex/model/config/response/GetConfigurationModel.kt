/*
 * Defines the string keys for configuration entries and the area names, plus a default list of
 * keys to request.
 */
package ph.com.talribex.model.config.response

const val PRILADEX_CONFIG = "priladex_config"

const val RAFFLE_CONFIG = "raffle_config"

const val SCR_SETUP = "scr_setup"

const val FORCE_UPDATE = "force_update"

const val MIGRATION_DATE = "migration_date"

const val MAINTENANCE = "maintenance"

const val SHIPPING_METHODS = "shipping_methods"

const val DEFAULT_FEE = "default_fee"

const val AREA_MINDANAO = "MINDANAO"

const val AREA_NCR = "NCR"

const val AREA_LUZON = "LUZON"

const val AREA_VISAYAS = "VISAYAS"

const val EVENT_TRACKING_CONFIG = "event_tracking_percentage"

const val PAYMENT_METHODS = "payment_methods"

/**
 * Holds eight of the keys; DEFAULT_FEE, PAYMENT_METHODS and the area names are left out.
 */
val DEFAULT_CONFIG_LIST = listOf(
    SHIPPING_METHODS,
    FORCE_UPDATE,
    MAINTENANCE,
    SCR_SETUP,
    MIGRATION_DATE,
    RAFFLE_CONFIG,
    PRILADEX_CONFIG,
    EVENT_TRACKING_CONFIG
)
