/*
 * Sorts an offer into one of a closed set of root variants, each named by a fixed category string.
 * getRootType first resolves a NewOfferType from the raw offer type and data product. It then
 * walks the category list in a fixed priority order and returns the first variant whose category
 * is present and whose resolved type fits. getRootTypeByTypeName maps a name back to a default
 * variant instance. Both methods fall back to NONE.
 */
package ph.com.talribex.model.offers

import java.io.Serializable
import ph.com.talribex.model.offers.domain.Product

/**
 * RootType is the sealed hierarchy of root offer types
 *
 */
sealed class RootType(
    /**
     * typeName is the category name that identifies each offer type
     */
    val typeName: String
) : Serializable {

    /**
     * All fields have defaults, so a bare instance can be built just to read its typeName, as the
     * matching code below does.
     */
    data class PRILADEX(
        val offerType: NewOfferType? = null
    ) : RootType("PrilaDex")

    data class DAC(
        val offerType: NewOfferType? = null,
        val raffle: Boolean = false
    ) : RootType("DAC")

    data class SIM_OFFER(
        val offerType: NewOfferType? = null,
        val raffle: Boolean = false
    ) : RootType("SIM Offer")

    data class DEPENDENT_DATA_OFFER(
        val offerType: NewOfferType? = null,
        val raffle: Boolean = false
    ) : RootType("Dependent Data Offer")

    data class DATA_OFFER(
        val offerType: NewOfferType? = null,
        val raffle: Boolean = false
    ) : RootType("Data Offer")

    data class SIM_CARD(
        val offerType: NewOfferType? = null,
        val raffle: Boolean = false
    ) : RootType("SIM Card")

    /**
     * A singleton with no payload, returned whenever no variant matches.
     */
    object NONE : RootType("")

    companion object {
        /**
         * Maps the offer type and its categories to the matching root type,
         * or NONE when no category matches the resolved offer type
         *
         */
        fun getRootType(
            offerType: String?,
            categories: List<String>,
            dataProduct: Product?,
            raffleProduct: Product?
        ): RootType {
            // Resolved once up front, so every category check below tests the same value.
            val newOfferType = NewOfferType.getNewOfferType(offerType, dataProduct)
            // True exactly when a raffle product is supplied; nothing else about that product is
            // read.
            val raffle = raffleProduct != null

            // An empty category list or a null or empty offerType skips all matching and yields
            // NONE. For example, categories ["DAC"] with offerType null returns NONE.
            if (categories.isNotEmpty() && !offerType.isNullOrEmpty()) {
                // Categories are tried in this order. If a category's offer type check fails, the
                // next category is tried. For example, categories containing both "PrilaDex" and
                // "SIM Offer" with a SIM_OFFER type resolve to SIM_OFFER.
                if (categories.contains(PRILADEX().typeName)) {
                    // Accepts the same four offer types as DAC below, so when both categories are
                    // listed, PRILADEX wins.
                    if (newOfferType is NewOfferType.PROVISION_OFFER
                        || newOfferType is NewOfferType.VOUCHER_OFFER
                        || newOfferType is NewOfferType.DONATION_OFFER
                        || newOfferType is NewOfferType.CONTENT_OFFER
                    ) {
                        // PRILADEX has no raffle field, so a raffle product is dropped here.
                        return PRILADEX(
                            offerType = newOfferType
                        )
                    }
                }
                // Category names are compared with exact, case-sensitive list membership.
                if (categories.contains(SIM_OFFER().typeName)) {
                    if (newOfferType is NewOfferType.SIM_OFFER) {
                        return SIM_OFFER(
                            offerType = newOfferType,
                            raffle = raffle
                        )
                    }
                }
                // A PROVISION_OFFER type is claimed here before DEPENDENT_DATA_OFFER is checked.
                // For example, ["Dependent Data Offer", "Data Offer"] with a provision type
                // returns DATA_OFFER.
                if (categories.contains(DATA_OFFER().typeName)) {
                    if (newOfferType is NewOfferType.PROVISION_OFFER) {
                        return DATA_OFFER(
                            offerType = newOfferType,
                            raffle = raffle
                        )
                    }
                }
                if (categories.contains(SIM_CARD().typeName)) {
                    if (newOfferType is NewOfferType.SIM_CARD) {
                        return SIM_CARD(
                            offerType = newOfferType,
                            raffle = raffle
                        )
                    }
                }
                // Reached with a provision type only when neither "PrilaDex" nor "Data Offer" is
                // in the list.
                if (categories.contains(DEPENDENT_DATA_OFFER().typeName)) {
                    if (newOfferType is NewOfferType.PROVISION_OFFER) {
                        return DEPENDENT_DATA_OFFER(
                            offerType = newOfferType,
                            raffle = raffle
                        )
                    }
                }
                // Checked last, so DAC is chosen only when no earlier category accepted the
                // resolved type.
                if (categories.contains(DAC().typeName)) {
                    if (newOfferType is NewOfferType.PROVISION_OFFER
                        || newOfferType is NewOfferType.VOUCHER_OFFER
                        || newOfferType is NewOfferType.DONATION_OFFER
                        || newOfferType is NewOfferType.CONTENT_OFFER
                    ) {
                        return DAC(
                            offerType = newOfferType,
                            raffle = raffle
                        )
                    }
                }
            }

            // Reached also when categories are present but none of them accepts the resolved type.
            return NONE
        }

        /**
         * Returns a fresh default instance with offerType null and raffle false, not a resolved
         * payload. An unknown name gives NONE.
         */
        fun getRootTypeByTypeName(
            typeName: String
        ): RootType {
            var rootType: RootType = NONE

            // A name equal to NONE's own typeName keeps NONE without running the lookup.
            if (typeName != rootType.typeName) {
                // There is no else branch, so an unmatched name leaves NONE in place. "Data Offer"
                // gives DATA_OFFER(), but "data offer" gives NONE.
                when (typeName) {
                    PRILADEX().typeName -> rootType = PRILADEX()
                    SIM_OFFER().typeName -> rootType = SIM_OFFER()
                    DATA_OFFER().typeName -> rootType = DATA_OFFER()
                    SIM_CARD().typeName -> rootType = SIM_CARD()
                    DEPENDENT_DATA_OFFER().typeName -> rootType = DEPENDENT_DATA_OFFER()
                    DAC().typeName -> rootType = DAC()
                }
            }

            return rootType
        }
    }
}
