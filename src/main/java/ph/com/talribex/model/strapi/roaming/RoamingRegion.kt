/*
 * Mutable holder for a roaming region's key, code, icon and name, each nullable and null by
 * default.
 */
package ph.com.talribex.model.strapi.roaming

data class RoamingRegion (
    var key: String? = null,
    var code: String? = null,
    var icon: String? = null,
    var name: String? = null
)
