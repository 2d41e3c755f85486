/*
 * Immutable snapshot of configuration UI state; a default instance means not loading, no error and
 * no data, with maintenance and update info set to their own default instances rather than null.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError

/**
 * Nullable fields stay null until a copy supplies them, and eventTrackingPercentage starts at 0.
 */
data class ConfigurationUiState(
    val loading: Boolean = false,
    val shippingMethods: Map<String, ShippingMethod>? = null,
    val maintenance: MaintenanceInfo = MaintenanceInfo(),
    val error: GeneralError? = null,
    val updateInfo: UpdateInfo = UpdateInfo(),
    val scrSetup: SCRSetup? = null,
    val migrationDate: Long? = null,
    val raffleConfig: RaffleConfig? = null,
    val priladexConfig: PriladexConfig? = null,
    val currentServerTime: Long? = null,
    val eventTrackingPercentage: Int = 0
)
