/*
 * Fetches roaming configs from the Strapi service and builds a map of RoamingRegion objects keyed
 * by each region's key. A response error returns a failure. Otherwise each visible config of a
 * visible entry with the roaming uri becomes a region, filled from the string-keyed entries of its
 * meta map.
 */
package app.strapi.pageconfig

import app.auth4.NetworkService
import app.pageconfig.StrapiApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.roaming.RoamingRegion

class RoamingRegionFetcher(networkService: NetworkService) {

  val api: StrapiApi = networkService.getStrapiService()

  suspend fun fetchRoamingRegions(): LfResult<Map<String, RoamingRegion>, GeneralError> {
    val response = api.getRoamingConfigs()

    response.error?.let {
      return LfResult.failure(it)
    }

    return response.value.let { response ->
      val prefixUrl = "https://assets.example/"
      val regions = mutableMapOf<String, RoamingRegion>()
      response.data?.forEach { data ->
        val uri = data.attributes?.uri
        if (data.attributes?.visibility == true && uri == "mobile/roaming_config") {
          val roamingConfigs = data.attributes?.configs
          roamingConfigs?.forEach { config ->
            if (config.visibility == true) {
              // The region is created from the property name, then name, code and icon are set on
              // it in place.
              val roamingRegion = RoamingRegion(config.property_name)
              // If meta is not a Map, the region keeps only what its constructor set.
              val metadata = config.meta as? Map<*, *>
              metadata?.entries?.forEach { entry ->
                (entry.key as? String)?.let {
                  when (it) {
                    "country_or_region_name" -> roamingRegion.name = entry.value as? String
                    "country_or_region_code" -> roamingRegion.code = entry.value as? String
                    "country_or_region_icon" -> {
                      // A missing, non-string or empty icon gives a null icon rather than the bare
                      // prefix.
                      val icon = entry.value as? String
                      // The base URL's trailing slash is dropped before the icon path is appended
                      roamingRegion.icon = if (icon.isNullOrEmpty()) null
                      else prefixUrl.substring(0, prefixUrl.length - 1) + icon
                    }
                  }
                }
              }
              // Regions with a null key are dropped; a repeated key replaces the earlier region.
              roamingRegion.key?.let { regions[it] = roamingRegion }
            }
          }
        }
      }
      // Returns success with an empty map when nothing matched.
      LfResult.success(regions)
    }
  }
}
