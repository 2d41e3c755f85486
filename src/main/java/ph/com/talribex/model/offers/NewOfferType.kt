/*
 * Classifies an offer into a serializable sealed type from its type string. For provision offers,
 * the product's contents are also used. Most kinds are singletons. PROVISION_OFFER is a data class
 * holding a provision type and a region type, so two instances are equal when those fields match.
 * getNewOfferType compares the string against each kind's typeName, and for a provision offer it
 * also derives both fields from the Product.
 */
package ph.com.talribex.model.offers

import java.io.Serializable
import ph.com.talribex.model.offers.domain.Product

sealed class NewOfferType(var typeName: String) : Serializable {
    object SIM_CARD : NewOfferType(typeName = "SIM card")
    object SIM_OFFER : NewOfferType(typeName = "SIM offer")
    data class PROVISION_OFFER(
        var provisionType: ProvisionType? = null,
        var regionType: RegionType? = null
    ) : NewOfferType(typeName = "provision offer")

    object VOUCHER_OFFER : NewOfferType(typeName = "voucher")
    object DONATION_OFFER : NewOfferType(typeName = "donation")
    object CONTENT_OFFER : NewOfferType(typeName = "content")
    object NONE : NewOfferType(typeName = "")

    companion object {
        fun getNewOfferType(offerType: String?, dataProduct: Product?): NewOfferType {
            // A null or empty type string gives NONE without looking at the product.
            return if (offerType.isNullOrEmpty()) {
                NONE
            } else {
                when (offerType) {
                    SIM_CARD.typeName -> SIM_CARD
                    SIM_OFFER.typeName -> SIM_OFFER
                    // A new PROVISION_OFFER() is built here only to read its typeName for the
                    // match.
                    PROVISION_OFFER().typeName -> {
                        // Region is ROAMING only when localRoaming equals RegionType.ROAMING's
                        // typeName. A null product or any other value gives LOCAL.
                        val regionType = if (dataProduct?.localRoaming != null && dataProduct.localRoaming == RegionType.ROAMING.typeName) {
                            RegionType.ROAMING
                        } else {
                            RegionType.LOCAL
                        }
                        // A dataType of exactly "Unli" gives UNLI_DATA and skips the content
                        // checks below.
                        val provisionType = if (dataProduct?.dataType != null && dataProduct.dataType == "Unli") {
                            ProvisionType.UNLI_DATA
                        } else {
                            when {
                                // Examples: data "1GB" with no sms or voice gives DATA_ONLY, and
                                // no data with some sms gives CALL_AND_TEXT. A null product leaves
                                // every field empty and falls through to NONE.
                                dataProduct?.data.isNullOrEmpty().not() && dataProduct?.sms.isNullOrEmpty() && dataProduct?.voice.isNullOrEmpty() -> {
                                    ProvisionType.DATA_ONLY
                                }
                                dataProduct?.data.isNullOrEmpty() && (dataProduct?.sms.isNullOrEmpty().not() || dataProduct?.voice.isNullOrEmpty().not()) -> {
                                    ProvisionType.CALL_AND_TEXT
                                }
                                // Data present together with sms or voice lands here and gives
                                // DATA_BUNDLE.
                                dataProduct?.data.isNullOrEmpty().not() -> {
                                    when {
                                        dataProduct?.sms.isNullOrEmpty() && dataProduct?.voice.isNullOrEmpty() -> {
                                            ProvisionType.NONE
                                        }
                                        else -> {
                                            ProvisionType.DATA_BUNDLE
                                        }
                                    }
                                }
                                else -> ProvisionType.NONE
                            }
                        }
                        PROVISION_OFFER(provisionType, regionType)
                    }
                    VOUCHER_OFFER.typeName -> VOUCHER_OFFER
                    DONATION_OFFER.typeName -> DONATION_OFFER
                    CONTENT_OFFER.typeName -> CONTENT_OFFER
                    else -> NONE
                }
            }
        }
    }
}
