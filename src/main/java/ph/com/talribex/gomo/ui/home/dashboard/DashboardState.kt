/*
 * Dashboard state: the roaming region plus active text, data and voice promos, each null until
 * set.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import ph.com.talribex.model.strapi.roaming.RoamingRegion

/**
 * Only activeTextPromos is a var, so it can be reassigned on an instance without copy().
 */
data class DashboardState(
    val region: RoamingRegion? = null,
    var activeTextPromos: ActivePromosState? = null,
    val activeDataPromos: ActivePromosState? = null,
    val activeVoicePromos: ActivePromosState? = null,
)
