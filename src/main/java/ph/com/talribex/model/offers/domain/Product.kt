/*
 * Holds one offer's partner text, app links and plan allowances as a Serializable value, so the
 * whole record can be written with Java object serialization.
 */
package ph.com.talribex.model.offers.domain

import ph.com.talribex.model.offers.ProductType
import java.io.Serializable

/**
 * Only name and description must be passed, though both may be null; other fields default to null,
 * and partnerAppLink alone can be reassigned later.
 */
data class Product(
    val name: String?,
    val description: String?,
    val partnerName: String? = null,
    val partnerDetails: String? = null,
    val howToUse: String? = null,
    val termsAndConditions: String? = null,
    var partnerAppLink: String? = null,
    val androidPartnerLink: String? = null,
    val huaweiPartnerLink: String? = null,
    val type: ProductType? = null,
    val countryOrRegion: String? = null,
    val dataType: String? = null,
    val data: String? = null,
    val sms: String? = null,
    val voice: String? = null,
    val validity: String? = null,
    val network: String? = null,
    val threshold: String? = null,
    val raffleTicketNumber: Int? = null,
    val localRoaming: String? = null
): Serializable
