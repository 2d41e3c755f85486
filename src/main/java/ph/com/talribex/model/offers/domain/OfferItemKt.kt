/*
 * Classifies an OfferItem by inspecting its rootType, the offerType nested inside some root
 * variants and, for provision offers, the provisionType. Narrow flags test one root variant or one
 * offer/provision combination, and wider flags such as isRoaming, isContent, isVoucher and
 * shouldShowDetails are OR-combinations of them. Roaming and content checks delegate to functions
 * on RootType. The remaining functions search the childOffer and products lists and return null
 * when a list is null or has no match.
 */
package ph.com.talribex.model.offers.domain

import ph.com.talribex.model.offers.NewOfferType
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.ProvisionType
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.isDacContent
import ph.com.talribex.model.offers.isDacRoaming
import ph.com.talribex.model.offers.isDataRoaming
import ph.com.talribex.model.offers.isPriladexContent
import ph.com.talribex.model.offers.isPriladexRoaming

/**
 * Returns the first child with a SIM_CARD root, or null when childOffer is null or holds none.
 */
fun OfferItem.simCardOffer(): OfferItem? {
    return childOffer?.find { it.rootType is RootType.SIM_CARD }
}

val OfferItem.isSimOffer: Boolean
    get() {
        return this.rootType is RootType.SIM_OFFER
    }

val OfferItem.isRoaming: Boolean
    get() {
        // True when the root matches any of the three roaming kinds, each tested by a RootType
        // function.
        return isDataRoaming || isDacRoaming || isPriladexRoaming
    }

val OfferItem.isContent: Boolean
    get() {
        // Combines the DAC and PRILADEX content checks, so either provider's content offer counts.
        return isDacContentOffer || isPriladexContentOffer
    }

val OfferItem.isVoucher: Boolean
    get() {
        return isDacVoucher || isPriladexVoucher
    }

val OfferItem.isSimCard: Boolean
    get() {
        return this.rootType is RootType.SIM_CARD
    }

val OfferItem.isDataOffer: Boolean
    get() {
        return this.rootType is RootType.DATA_OFFER
    }

val OfferItem.isDataUnli: Boolean
    get() {
        // Each cast only runs after the preceding type check passed, because && short-circuits; a
        // DATA_OFFER whose offerType is VOUCHER_OFFER stops at the second check and yields false.
        return rootType is RootType.DATA_OFFER && (rootType as RootType.DATA_OFFER).offerType is NewOfferType.PROVISION_OFFER
                && ((rootType as RootType.DATA_OFFER).offerType as NewOfferType.PROVISION_OFFER).provisionType == ProvisionType.UNLI_DATA
    }

val OfferItem.isDataRoaming: Boolean
    get() {
        // The call with parentheses resolves to the imported RootType function, not to this
        // property.
        return this.rootType.isDataRoaming()
    }

val OfferItem.isDependentDataOffer: Boolean
    get() {
        return this.rootType is RootType.DEPENDENT_DATA_OFFER
    }

fun OfferItem.dependentDataOffer(): OfferItem? {
    // Unlike isDependentDataOffer, this looks at the children, not at this item's own root.
    return childOffer?.find { it.rootType is RootType.DEPENDENT_DATA_OFFER }
}

// Prefers a product of the requested type, otherwise falls back to the first non-raffle product
fun OfferItem.noRaffleProduct(productType: ProductType): Product? {
    // Returns null when products is null, or when every product is RAFFLE and none matches
    // productType.
    return products?.find { it.type == productType } ?: products?.find { it.type != ProductType.RAFFLE }
}

fun OfferItem.raffleProduct(): Product? {
    return products?.find { it.type == ProductType.RAFFLE }
}

val OfferItem.isDac: Boolean
    get() {
        return this.rootType is RootType.DAC
    }

val OfferItem.shouldShowDetails: Boolean
    get() {
        // Only DAC kinds count here, so a PRILADEX voucher, content or roaming offer gives false.
        return isDacDonation || isDacVoucher || isDacContentOffer || isDacRoaming
    }

val OfferItem.isPriladex: Boolean
    get() {
        return this.rootType is RootType.PRILADEX
    }

val OfferItem.isDacDonation: Boolean
    get() {
        return rootType is RootType.DAC && (rootType as RootType.DAC).offerType is NewOfferType.DONATION_OFFER
    }

val OfferItem.isDacVoucher: Boolean
    get() {
        return rootType is RootType.DAC && (rootType as RootType.DAC).offerType is NewOfferType.VOUCHER_OFFER
    }

val OfferItem.isDacCallAndText: Boolean
    get() {
        // Differs from isDacUNLIData only in the ProvisionType compared.
        return rootType is RootType.DAC && (rootType as RootType.DAC).offerType is NewOfferType.PROVISION_OFFER
                && ((rootType as RootType.DAC).offerType as NewOfferType.PROVISION_OFFER).provisionType == ProvisionType.CALL_AND_TEXT
    }

val OfferItem.isDacUNLIData: Boolean
    get() {
        return rootType is RootType.DAC && (rootType as RootType.DAC).offerType is NewOfferType.PROVISION_OFFER
                && ((rootType as RootType.DAC).offerType as NewOfferType.PROVISION_OFFER).provisionType == ProvisionType.UNLI_DATA
    }

val OfferItem.isDacRaffle: Boolean
    get() {
        // Reads the raffle flag of a DAC root whatever its offerType, so a raffle can also be a
        // voucher or a donation.
        return rootType is RootType.DAC && (rootType as RootType.DAC).raffle
    }

val OfferItem.isPriladexVoucher: Boolean
    get() {
        return rootType is RootType.PRILADEX && (rootType as RootType.PRILADEX).offerType is NewOfferType.VOUCHER_OFFER
    }

val OfferItem.isPriladexCallAndText: Boolean
    get() {
        return rootType is RootType.PRILADEX && (rootType as RootType.PRILADEX).offerType is NewOfferType.PROVISION_OFFER
                && ((rootType as RootType.PRILADEX).offerType as NewOfferType.PROVISION_OFFER).provisionType == ProvisionType.CALL_AND_TEXT
    }

val OfferItem.isPriladexDataOnly: Boolean
    get() {
        // Requires a PRILADEX root, a PROVISION_OFFER offerType and DATA_ONLY as the provision
        // type.
        return rootType is RootType.PRILADEX && (rootType as RootType.PRILADEX).offerType is NewOfferType.PROVISION_OFFER
                && ((rootType as RootType.PRILADEX).offerType as NewOfferType.PROVISION_OFFER).provisionType == ProvisionType.DATA_ONLY
    }

val OfferItem.isDacRoaming: Boolean
    get() {
        return rootType.isDacRoaming()
    }

val OfferItem.isPriladexRoaming: Boolean
    get() {
        return rootType.isPriladexRoaming()
    }

val OfferItem.isPriladexContentOffer: Boolean
    get() {
        // Delegates to the RootType function, as the other content and roaming flags do.
        return rootType.isPriladexContent()
    }

val OfferItem.isDacContentOffer: Boolean
    get() {
        return rootType.isDacContent()
    }
