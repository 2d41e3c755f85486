/*
 * Groups maintenance flags by area; each defaults to false, so a default instance reports nothing
 * in maintenance.
 */
package ph.com.talribex.gomo.ui.manager

data class MaintenanceInfo(
    val isAppInMaintenance: Boolean = false,
    val isActivationInMaintenance: Boolean = false,
    val isShopInMaintenance: Boolean = false,
    val isDacInMaintenance: Boolean = false
)
