/*
 * Loads remote page configurations and raffle winner data through StrapiDomainManager and exposes
 * them to the UI. loadConfigs flattens every visible page's visible properties into one
 * key-to-PromoContent map, published as LiveData, and the static getConfig reads typed entries
 * back out of that map. loadPages fills a StateFlow with raffle winner data, and searchPages
 * filters that cached data. Each load first publishes a loading state that keeps the previous
 * error and data, then replaces the whole state with either the new data or the new error. Image
 * paths from the server are turned into full URLs by prepending cdnUrl.
 */
package ph.com.talribex.gomo.widget.strapi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.promo.PriladexData
import app.promo.PromoContent
import app.promo.RaffleData
import app.promo.RaffleWinnerStrapiConfigsUiState
import app.promo.RoamingConfigsUiState
import app.promo.StrapiConfigsResult
import app.strapi.pageconfig.Winners
import app.strapi.pageconfig.RaffleWinnerData
import strapi.StrapiDomainManager
import ph.com.talribex.gomo.ui.components.BannerData
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StrapiViewModel(
    private val strapiDomainManager: StrapiDomainManager
) : ViewModel() {

    companion object {
        val cdnUrl: String = "https://cdn.example"
        var activeCdnUrl: String = cdnUrl

        /**
         * Being inline and reified, the cast is checked at run time: a null result or an absent
         * key gives null, while an entry stored under another PromoContent subtype throws
         * ClassCastException.
         */
        inline fun <reified T : PromoContent> getConfig(
            key: String,
            result: StrapiConfigsResult?
        ): T? {
            return result?.configsMap?.get(key) as T?
        }
    }

    val mutableConfigs = MutableLiveData(StrapiConfigsResult())
    val configs: LiveData<StrapiConfigsResult> = mutableConfigs

    private val mutablePages: MutableStateFlow<RaffleWinnerStrapiConfigsUiState> =
        MutableStateFlow(
            RaffleWinnerStrapiConfigsUiState()
        )
    val pages: StateFlow<RaffleWinnerStrapiConfigsUiState> = mutablePages.asStateFlow()

    private val mutableSearchState: MutableStateFlow<RoamingConfigsUiState> =
        MutableStateFlow(RoamingConfigsUiState())
    private val searchState: StateFlow<RoamingConfigsUiState> = mutableSearchState.asStateFlow()

    fun loadConfigs() {
        // Marks loading while keeping the previous error and map, so observers can keep showing
        // old content during a refresh.
        mutableConfigs.value = mutableConfigs.value?.let { state ->
            StrapiConfigsResult(
                loading = true,
                error = state.error,
                configsMap = state.configsMap
            )
        }
        // viewModelScope runs on the main dispatcher, so the later assignments to value happen on
        // the main thread.
        viewModelScope.launch {
            // Built from scratch on each load, so keys from earlier loads that are missing from
            // this response disappear once it completes.
            val configsMap = HashMap<String, PromoContent>()
            val response = strapiDomainManager.fetchAllPageConfigs()
            if (response.error == null) {
                // Assumes a successful response always carries GetStrapiAllPageConfigsResponse;
                // any other value type throws ClassCastException inside the coroutine.
                val items = (response.value as GetStrapiAllPageConfigsResponse).data
                if (items != null && items.isNotEmpty()) {
                    for (item in items) {
                        val configs = item.attributes?.configs
                        if (configs != null && configs.isNotEmpty()) {

                            // If it's not visible, skip the rest of this loop
                            if (item.attributes?.visibility == false) continue

                            // All pages write into the same map, and static_image and
                            // static_notification use server property names as keys. A later page
                            // in response order therefore overwrites an earlier entry with the
                            // same key, including fixed keys such as "priladex".
                            when (item.attributes?.uri) {

                                "mobile/priladex" -> {
                                    val priladexData = PriladexData() // PromoContent.PriladexDataContent
                                    for (config in configs) {
                                        if (config.property_content.isNullOrEmpty()) continue

                                        if (config.visibility == true) {
                                            when (config.property_name) {
                                                "terms_and_conditions" ->
                                                    priladexData.termsAndConditions =
                                                        config.property_content

                                                "sim_offer_gift_promo_msg" ->
                                                    priladexData.simOffersGiftPromoMsg =
                                                        config.property_content
                                            }
                                        }
                                    }
                                    // Stored even when no property matched, so "priladex" is always
                                    // present once this page is visible and has configs.
                                    configsMap["priladex"] =
                                        PromoContent.PriladexDataContent(priladexData)
                                }

                                "mobile/roaming_how_to_use" -> {
                                    // No visibility or emptiness check here, and every config
                                    // writes the same key, so only the last config's content
                                    // (possibly null) is kept.
                                    for (config in configs) {
                                        configsMap["how_to_use"] = PromoContent.SimpleContent(
                                            config.property_content
                                        )
                                    }
                                }

                                "mobile/static_image" -> {
                                    // Each visible config with a non-empty value becomes its own
                                    // entry keyed by property name. The value is the CDN base
                                    // joined directly to the path with no separator added, so
                                    // "/a.png" becomes cdnUrl followed by "/a.png".
                                    for (config in configs) {
                                        if (config.property_value.isNullOrEmpty()) continue
                                        if (config.visibility == true) {
                                            config.property_name?.let {
                                                // property_name is already known to be non-null
                                                // inside let, so the empty-string fallback is never
                                                // used.
                                                configsMap[config.property_name ?: ""] =
                                                    PromoContent.SimpleContent(
                                                        "${cdnUrl}${config.property_value}"
                                                    )
                                            }
                                        }
                                    }
                                }

                                "mobile/static_notification" -> {
                                    // Keyed by property name like static images, but the stored
                                    // text is the trimmed content rather than a URL.
                                    for (config in configs) {
                                        if (config.property_content.isNullOrEmpty()) continue
                                        if (config.visibility == true) {
                                            config.property_name?.let {
                                                configsMap[config.property_name ?: ""] =
                                                    PromoContent.SimpleContent(
                                                        config.property_content?.trim()
                                                    )
                                            }
                                        }
                                    }
                                }

                                "mobile/dac_raffle" -> {
                                    // Unlike priladex, this branch trims every string it stores,
                                    // and "winner_announcement_channels" is stored in
                                    // ticketsDescription.
                                    val raffleData = RaffleData() // PromoContent.RaffleDataContent
                                    for (config in configs) {
                                        if (config.property_content.isNullOrEmpty()) continue
                                        if (config.visibility == true) {
                                            when (config.property_name) {
                                                "user_consent" ->
                                                    raffleData.userConsent =
                                                        config.property_content?.trim()
                                                "winner_announcement_channels" ->
                                                    raffleData.ticketsDescription =
                                                        config.property_content?.trim()
                                                "how_to_join" ->
                                                    raffleData.howToJoin =
                                                        config.property_content?.trim()
                                                "raffle_details" ->
                                                    raffleData.raffleDetails =
                                                        config.property_content?.trim()
                                                "raffle_banner_image" ->
                                                    raffleData.raffleCover =
                                                        "${cdnUrl}${config.property_content?.trim()}"
                                                "dti_permit_number" ->
                                                    raffleData.dtiTradePermit =
                                                        config.property_content
                                                            ?.trim()
                                            }
                                        }
                                    }
                                    // Stored even when no property matched, leaving the RaffleData
                                    // fields at their defaults.
                                    configsMap["dac_raffle"] = PromoContent.RaffleDataContent(
                                        raffleData
                                    )
                                }

                                "mobile/dashboard_carousel_banner" -> {
                                    // Banners keep the server's order; an entry is skipped only
                                    // when hidden or when it has no image path, and missing text
                                    // becomes an empty string.
                                    val bannerList = ArrayList<BannerData>()
                                    for (config in configs) {
                                        if (config.visibility == true) {
                                            if (!config.property_value.isNullOrEmpty()) {
                                                bannerList.add(
                                                    BannerData(
                                                        "${cdnUrl}${config.property_value}",
                                                        config.property_content ?: ""
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // An empty list is still stored, so readers can tell "page
                                    // present, no banners" apart from a missing key.
                                    configsMap["dashboard_carousel_banner"] =
                                        PromoContent.BannerListContent(bannerList)
                                }
                            }
                        }
                    }
                }
                // A fresh result with only the map, so loading and error fall back to
                // StrapiConfigsResult's defaults rather than keeping the earlier error.
                mutableConfigs.value = StrapiConfigsResult(
                    configsMap = configsMap
                )
            } else {
                // On failure the map is not carried over, so previously loaded configs are dropped
                // along with the loading flag.
                mutableConfigs.value = StrapiConfigsResult(
                    error = response.error
                )
            }
        }
    }

    /**
     * A suspend function rather than a launched job, so the caller's coroutine scope decides
     * cancellation and threading.
     */
    suspend fun loadPages() {
        val previousError = mutablePages.value.error
        val previousDetails = mutablePages.value.raffleWinnerData
        mutablePages.value = RaffleWinnerStrapiConfigsUiState(
            loading = true,
            error = previousError,
            raffleWinnerData = previousDetails
        )
        val result = strapiDomainManager.fetchRaffleWinnerData()
        if (result.error == null) {
            // Assumes a successful result always holds RaffleWinnerData; any other type throws
            // ClassCastException.
            val data = (result.value as RaffleWinnerData)
            // Rewrites prizeImage in place on the fetched objects before they are published, so
            // collectors only ever see full URLs.
            for (item in data.winners ?: listOf()) {
                item.prizeImage = "${cdnUrl}${item.prizeImage}"
            }
            mutablePages.value = RaffleWinnerStrapiConfigsUiState(
                raffleWinnerData = data
            )
        } else {
            mutablePages.value =
                RaffleWinnerStrapiConfigsUiState(error = result.error)
        }
    }

    fun searchPages(
        searchKey: String
    ): List<Winners> {
        // Reads the current snapshot only; it neither waits for nor triggers loadPages, so it
        // returns empty until winner data has loaded.
        val winners = mutablePages.value.raffleWinnerData?.winners
        if (winners.isNullOrEmpty())
            return emptyList()

        val filteredList = mutableListOf<Winners>()
        winners.forEach { prizeWinner ->
            var tempPrizeWinner = prizeWinner.winnerList?.filter {
                val itemContainsUsername = it.name?.contains(searchKey.trim()) == true
                val itemContainsMsisdn = it.ticketNumber?.contains(searchKey.trim()) == true
                itemContainsUsername || itemContainsMsisdn
            }
            // Prize groups with no matching winners, or with a null winner list, are left out, so
            // the result holds only prizes that have at least one hit.
            tempPrizeWinner?.let {
                if (tempPrizeWinner.isNotEmpty()) {
                    // A new Winners is built per prize so the filtered winner list does not
                    // replace the cached one; prize name and image are carried over unchanged.
                    filteredList.add(
                        Winners(
                            prizeName = prizeWinner.prizeName,
                            prizeImage = prizeWinner.prizeImage,
                            winnerList = tempPrizeWinner.toMutableList()
                        )
                    )
                }
            }
        }

        return filteredList.toList() // won't affect base list
    }
}
