/*
 * Holds the maintenance switches: a global enabled flag, defaulting to false, and four optional
 * per-area items.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Maintenance(
    val enabled: Boolean = false,
    val app: MaintenanceItem?,
    val activation: MaintenanceItem?,
    val shop: MaintenanceItem?,
    val dac: MaintenanceItem?
)
