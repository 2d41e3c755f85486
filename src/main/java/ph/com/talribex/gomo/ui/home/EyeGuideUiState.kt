/*
 * Immutable state of the dashboard eye guide. A bare instance is idle, with no guide flag and no
 * error.
 */
package ph.com.talribex.gomo.ui.home

import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.DashboardGuideFlag

data class EyeGuideUiState(
    val loading: Boolean = false,
    val dashboardGuideFlag: DashboardGuideFlag? = null,
    val error: LocalError? = null,
    val isEmpty: Boolean = false
)
