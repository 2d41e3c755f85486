/*
 * Builds domain OfferItem objects from a parsed offers response. toOfferItem walks an offer's
 * relationships and resolves linked offers and category names against the response's lookup maps.
 * It converts linked offers recursively into priority-sorted children, then builds Product objects
 * for the offer's product ids. From these it derives the root type, the data subtype and the two
 * price fields. Private helpers pick the data and raffle products, choose a partner app link per
 * build, and turn the end-time sentinel into null.
 */
package ph.com.talribex.model.offers

import com.google.gson.Gson
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.Product
import ph.com.talribex.model.offers.domain.isDependentDataOffer
import ph.com.talribex.model.offers.domain.isSimCard
import ph.com.talribex.model.offers.response.CategoryJson
import ph.com.talribex.model.offers.response.GetAllOffersResponse
import ph.com.talribex.model.offers.response.OfferJson
import ph.com.talribex.model.offers.response.ProductJson

private const val UNLI_TIME = 21474836479L
/**
 * Relationship type values. The when in toOfferItem branches only on TYPE_OFFER and TYPE_CATEGORY,
 * so relationships of any other type are ignored.
 */
const val TYPE_OFFER = "offer"
const val TYPE_PRODUCT = "product"
const val TYPE_CATEGORY = "category"
const val TYPE_SERVICE = "service"

/**
 * Build keys for parseToCurrentLinkByBuild: HUAWEI reads the huawei link and falls back to
 * android, while ANDROID reads android only.
 */
private const val HUAWEI = "huawei"
private const val ANDROID = "android"

/**
 * The same response is passed down to every linked child offer, so children resolve their own
 * relationships and products against the same lookup maps.
 */
fun OfferJson.toOfferItem(response: GetAllOffersResponse): OfferItem {
    val offer = this
    val linkedOfferItem = arrayListOf<OfferJson>()
    val childrenOfferList = arrayListOf<OfferItem>()
    val mCategoryList = arrayListOf<String>()
    val relatedCategoryType = arrayListOf<String>()
    val data = offer.data
    // Each relationship id is looked up in the map that matches its type; an id that is not in
    // that map adds nothing.
    offer.data.relationships.forEach { relationship ->
        when (relationship.type) {
            TYPE_OFFER -> {
                val relatedOfferById = HashMap<String, OfferJson>()
                response.offer_by_id.entries.forEach { offer ->
                    if (relationship.id == offer.key) {
                        relatedOfferById[offer.key] = offer.value
                    }
                }
                linkedOfferItem.addAll(relatedOfferById.values)
            }

            TYPE_CATEGORY -> {
                val relatedCategoryById = HashMap<String, CategoryJson>()
                // category_by_id may be null, and orEmpty makes that case yield no categories
                // instead of failing.
                response.category_by_id.orEmpty().entries.forEach { offer ->
                    if (relationship.id == offer.key) {
                        relatedCategoryById[offer.key] = offer.value
                    }
                }
                relatedCategoryById.values.forEach { categoryJson ->
                    categoryJson.data?.name?.let { typeName ->
                        mCategoryList.add(typeName)
                        // Every category name feeds root-type detection through mCategoryList, but
                        // only non-empty names that resolve to RootType.NONE are kept as
                        // relatedCategoryType.
                        if (RootType.getRootTypeByTypeName(typeName) == RootType.NONE && typeName.isNotEmpty()) {
                            relatedCategoryType.add(typeName)
                        }
                    }
                }
            }
        }
    }

    linkedOfferItem.forEach {
        val childOffer = it.toOfferItem(response)
        childrenOfferList.add(childOffer)
    }

    // Children are ordered by ascending priority, so the lowest value comes first in childOffer.
    if (childrenOfferList.size > 1) {
        childrenOfferList.sortWith { o1, o2 ->
            compareValues(o1.priority, o2.priority)
        }
    }

    val mProductList: ArrayList<Product> = arrayListOf()
    // The LinkedHashMap keeps product_by_id iteration order, so products follow the response's
    // order, not the order of data.products; a null data.products matches nothing.
    val productById = LinkedHashMap<String, ProductJson>()
    response.product_by_id.entries.forEach { product ->
        if (data.products?.contains(product.key) == true) {
            productById[product.key] = product.value
        }
    }
    productById.values.forEach { productItem ->
        val productData = productItem.data
        val name: String? = productData?.name
        val desc = productData?.description
        val validity = productData?.validity
        val network = productData?.network
        val threshold = productData?.threshold
        val countryRegion = productData?.country_region
        // A missing product_type becomes the empty string, which getProductTypeByName maps to
        // NONE.
        val type = ProductType.getProductTypeByName(productData?.product_type ?: "")
        val dataType = productData?.data_type
        val pData = productData?.product_data
        val pSMS = productData?.product_sms
        val pVoice = productData?.product_voice
        val partnerName = productData?.partner_name
        val partnerDetails = productData?.partner_details
        val howToUse = productData?.how_to_use
        val tnc = productData?.terms_and_conditions

        val partnerAppLink = productData?.partner_app_link
        // partnerAppLink keeps the raw JSON string, and the two per-build links are parsed from it
        // separately; malformed JSON leaves both null.
        val pAndroidAppLink = productData?.partner_app_link?.parseToCurrentLinkByBuild(ANDROID)
        val pHuaweiAppLink = productData?.partner_app_link?.parseToCurrentLinkByBuild(HUAWEI)
        val raffleTicketNumber = productData?.raffle_ticket_number
        val localRoaming = productData?.local_roaming

        mProductList.add(
            Product(
                name,
                desc,
                partnerName,
                partnerDetails,
                howToUse,
                tnc,
                partnerAppLink,
                pAndroidAppLink,
                pHuaweiAppLink,
                type,
                countryRegion,
                dataType,
                pData,
                pSMS,
                pVoice,
                validity,
                network,
                threshold,
                raffleTicketNumber,
                localRoaming
            )
        )
    }

    // This single product drives getSubType and root-type detection; dataProduct returns null when
    // every product is a raffle or there are none.
    val product: Product? = mProductList.dataProduct()

    // Branch order matters. A null product leaves every field null, so it lands on ONLY_DATA. For
    // example, data "1GB", sms empty and voice "100" falls past every check to DATA_VOICE_BUNDLE.
    fun getSubType(): DataOfferSubType {
        return when {
            product?.sms.isNullOrEmpty() && product?.voice.isNullOrEmpty() -> DataOfferSubType.ONLY_DATA
            product?.data.isNullOrEmpty() && product?.sms.isNullOrEmpty() -> DataOfferSubType.ONLY_VOICE
            product?.data.isNullOrEmpty() && product?.voice.isNullOrEmpty() -> DataOfferSubType.ONLY_SMS
            product?.data.isNullOrEmpty() -> DataOfferSubType.SMS_VOICE_BUNDLE
            !product?.sms.isNullOrEmpty() && !product?.voice.isNullOrEmpty() -> DataOfferSubType.DATA_SMS_VOICE_BUNDLE
            !product?.sms.isNullOrEmpty() -> DataOfferSubType.DATA_SMS_BUNDLE
            else -> DataOfferSubType.DATA_VOICE_BUNDLE
        }
    }

    val rootType = RootType.getRootType(data.offer_type, mCategoryList, product, mProductList.raffleProduct())
    // DAC offers get 0. SIM_OFFER sums the prices of children that are SIM cards or dependent data
    // offers; children priced 99 and 50 plus an unrelated 30 give 149. Any other type parses
    // amounts.primary, using 0 if it is absent or not a number.
    val simOfferPrimaryPrice =
        if (rootType !is RootType.DAC) {
            if (rootType is RootType.SIM_OFFER) childrenOfferList.sumOf {
                if (it.isSimCard || it.isDependentDataOffer) it.price else 0.0
            } else data.amounts?.primary?.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
    // Only DAC offers carry the parsed primary amount here; for them simOfferPrimaryPrice is 0, so
    // the primary amount sits in exactly one of the two fields.
    val amount = if (rootType is RootType.DAC) (data.amounts?.primary?.toDoubleOrNull() ?: 0.0) else 0.0
    // The end time is mapped to null for the sentinel before scaling by 1000, so such offers have
    // no end. An empty product list becomes null, and a missing out_of_stock counts as out of
    // stock.
    return OfferItem(
        offer.id ?: "",
        data.name,
        data.external_id,
        data.display_name,
        data.offer_image,
        rootType,
        relatedCategoryType,
        isForYou = data.cohort_expression?.whitelist != null,
        productDataType = getSubType(),
        simOfferPrimaryPrice,
        amount,
        data.regular_price,
        data.description,
        data.offer_detail,
        bannerType = BannerType.getBannerTypeByBannerName(data.banner ?: ""),
        data.sort_priority,
        data.data_info,
        data.services,
        data.start_time?.times(1000),
        data.end_time?.transformEndTime()?.times(1000),
        subscriberLimitMax = data.max_purchases_per_duration?.per_subscriber?.max,
        subscriberLimitDuration = data.max_purchases_per_duration?.per_subscriber?.duration,
        subscriberLimitNumberOfDurations =
        data.max_purchases_per_duration?.per_subscriber?.number_of_durations,
        referralApplicable = data.referral_applicable,
        shippingMethodId = data.shipping_method_metadata_id,
        products = mProductList.toList().ifEmpty { null },
        outOfStock = data.out_of_stock ?: true,
        isAppChannel = data.channel?.contains("Android") == true,
        childOffer = childrenOfferList,
        promoValidity = data.promo_validity,
        dtiTradePermit = data.dti_trade_permit,
        raffleTicketNumber = mProductList.raffleProduct()?.raffleTicketNumber
    )
}

/**
 * Returns the first RAFFLE product, or null when none exists.
 */
private fun List<Product>.raffleProduct(): Product? {
    return firstOrNull { product ->
        product.type == ProductType.RAFFLE
    }
}

/**
 * Prefers the first PROVISION product, otherwise the first non-raffle product; for example,
 * [RAFFLE, VOUCHER] yields the VOUCHER.
 */
private fun List<Product>.dataProduct(): Product? {
    return firstOrNull { product ->
        product.type == ProductType.PROVISION
    } ?: firstOrNull { product ->
        product.type != ProductType.RAFFLE
    }
}

/**
 * Gson parses the receiver into PartnerAppLink. If parsing throws, the stack trace is printed and
 * the link is treated as null, so the caller gets null instead of an exception.
 */
private fun String.parseToCurrentLinkByBuild(buildType: String): String? {
    val link = try {
        Gson().fromJson(this, PartnerAppLink::class.java)
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }

    return if (buildType == HUAWEI) {
        link?.huawei ?: link?.android
    } else {
        link?.android
    }
}

// An end time equal to UNLI_TIME means the offer never ends
private fun Long?.transformEndTime(): Long? {
    return if (this != null && this == UNLI_TIME) null else this
}
