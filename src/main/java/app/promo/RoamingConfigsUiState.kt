/*
 * Carries a loading flag, an optional error and roaming regions keyed by string as one UI state
 * value.
 */
package app.promo

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.roaming.RoamingRegion

data class RoamingConfigsUiState(
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val roamingRegions: Map<String, RoamingRegion>? = null
)
