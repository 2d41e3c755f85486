/*
 * Tracks a maintenance and update check; a null needUpdate means no answer yet.
 */
package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.common.errors.GeneralError

data class CheckMaintenanceAndUpdateState(
    val loading: Boolean = false,
    val maintenance: MaintenanceInfo? = null,
    val error: GeneralError? = null,
    val needUpdate: Boolean? = null
)
