/*
 * String keys for a roaming country or region's name, icon and code fields.
 */
package ph.com.talribex.model.strapi.roaming

    const val COUNTRY_OR_REGION_NAME = "country_or_region_name"
    const val COUNTRY_OR_REGION_ICON = "country_or_region_icon"
    const val COUNTRY_OR_REGION_CODE = "country_or_region_code"
