/*
 * Holds one load state of the filtered activity list. Every field has a default, so callers set
 * only what applies, and data can be reassigned.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import ph.com.talribex.common.errors.GeneralError

data class ActivityFilterResult(
    val error: GeneralError? = null,
    val loading: Boolean = false,
    val empty: Boolean = false,
    var data: List<ActivityItem>? = null
)
