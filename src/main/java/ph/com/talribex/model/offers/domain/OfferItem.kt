/*
 * Holds one offer record as a serializable value: a data class whose constructor gathers
 * identifiers, pricing, text fields, a start and end time, subscriber limits, nested products and
 * child offers. toString, equals and hashCode are written out by hand in the same field order, so
 * two items compare equal only when every field matches, and equal items then hash alike. A helper
 * joins the promoValidity and dtiTradePermit texts into one string. The companion object supplies
 * a one-element list that is rebuilt on each read.
 */
package ph.com.talribex.model.offers.domain

import java.io.Serializable
import ph.com.talribex.model.offers.BannerType
import ph.com.talribex.model.offers.DataOfferSubType
import ph.com.talribex.model.offers.RootType

/**
 * Only name, regularPrice, description, detail and priority lack defaults, so every call must pass
 * them, even as null; all other fields default to null, false, 0.0, "0" or a NONE enum value.
 * price is the only var, and since equals and hashCode read it, keep it unchanged while the item
 * is a key in a hash-based set or map.
 */
data class OfferItem(
    val offerID: String = "0",
    /**
     * Offer Name
     */
    val name: String?,
    val externalId: String? = null,
    val displayName: String? = null,
    val offerImage: String? = null,
    val rootType: RootType = RootType.NONE,
    val categories: List<String>? = null,
    val isForYou: Boolean? = false,
    val productDataType: DataOfferSubType? = null, // product dataType
    var price: Double = 0.0,
    val avail: Double? = null,
    val regularPrice: String?,
    val description: String?,
    val detail: String?,
    val bannerType: BannerType = BannerType.NONE,
    val priority: Int?,
    val dataInfo: String? = null,
    val services: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val subscriberLimitMax: Int? = null,
    val subscriberLimitDuration: Int? = null,
    val subscriberLimitNumberOfDurations: Int? = null,
    val referralApplicable: Boolean? = null,
    val shippingMethodId: String? = null,
    val products: List<Product>? = null,
    val outOfStock: Boolean = false,
    val isAppChannel: Boolean = false,
    val childOffer: List<OfferItem>? = null,
    val promoValidity: String? = null,
    val dtiTradePermit: String? = null,
    val raffleTicketNumber: Int? = null
) : Serializable {

        /**
         * Prints every constructor field in declaration order as name=value pairs, with nulls
         * shown as the text null; products and childOffer print through their elements' own
         * toString, so each child offer's full text nests inside its parent's.
         */
        override fun toString(): String {
            return StringBuilder("OfferItem(")
                .append("offerID=").append(offerID)
                .append(", name=").append(name)
                .append(", externalId=").append(externalId)
                .append(", displayName=").append(displayName)
                .append(", offerImage=").append(offerImage)
                .append(", rootType=").append(rootType)
                .append(", categories=").append(categories)
                .append(", isForYou=").append(isForYou)
                .append(", productDataType=").append(productDataType)
                .append(", price=").append(price)
                .append(", avail=").append(avail)
                .append(", regularPrice=").append(regularPrice)
                .append(", description=").append(description)
                .append(", detail=").append(detail)
                .append(", bannerType=").append(bannerType)
                .append(", priority=").append(priority)
                .append(", dataInfo=").append(dataInfo)
                .append(", services=").append(services)
                .append(", startTime=").append(startTime)
                .append(", endTime=").append(endTime)
                .append(", subscriberLimitMax=").append(subscriberLimitMax)
                .append(", subscriberLimitDuration=").append(subscriberLimitDuration)
                .append(", subscriberLimitNumberOfDurations=").append(subscriberLimitNumberOfDurations)
                .append(", referralApplicable=").append(referralApplicable)
                .append(", shippingMethodId=").append(shippingMethodId)
                .append(", products=").append(products)
                .append(", outOfStock=").append(outOfStock)
                .append(", isAppChannel=").append(isAppChannel)
                .append(", childOffer=").append(childOffer)
            .append(", promoValidity=").append(promoValidity)
            .append(", dtiTradePermit=").append(dtiTradePermit)
            .append(", raffleTicketNumber=").append(raffleTicketNumber)
                .append(")")
                .toString()
        }

        /**
         * Builds one text from the two optional fields. If both are non-empty, the result is
         * promoValidity, a newline, then dtiTradePermit. If only one is non-empty, the result is
         * that one alone, and if neither is, it is an empty string. Empty counts like null, so a
         * lone newline never appears.
         */
        fun concatenationPromoAndDti(): String {
            val stringBuilder = StringBuilder()
            if (!promoValidity.isNullOrEmpty()) {
                stringBuilder.append(promoValidity)
                if (!dtiTradePermit.isNullOrEmpty()) {
                    stringBuilder.append("\n")
                    stringBuilder.append(dtiTradePermit)
                }
            } else if (!dtiTradePermit.isNullOrEmpty()) {
                stringBuilder.append(dtiTradePermit)
            }
            // The trim also strips whitespace the fields carry, which matters because a blank but
            // non-empty field still passes the checks above: promoValidity " A " with
            // dtiTradePermit "   " builds " A \n   " and returns "A".
            return stringBuilder.toString().trim()
        }

        /**
         * Compares every constructor field one by one and returns false at the first mismatch.
         * Lists are compared element by element, so childOffer recurses into this method for each
         * child.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A data class cannot be subclassed, so this check limits equality to OfferItem
            // instances.
            if (other !is OfferItem) return false

            if (offerID != other.offerID) return false
            if (name != other.name) return false
            if (externalId != other.externalId) return false
            if (displayName != other.displayName) return false
            if (offerImage != other.offerImage) return false
            if (rootType != other.rootType) return false
            if (categories != other.categories) return false
            if (isForYou != other.isForYou) return false
            if (productDataType != other.productDataType) return false
            // Boxed comparison semantics (NaN equals NaN, 0.0 differs from -0.0)
            if (price.compareTo(other.price) != 0) return false
            // Casting to Any? turns this into an equals call on the boxed Double instead of the
            // IEEE comparison Kotlin applies to Double? operands. That gives avail the same NaN
            // and signed-zero rules as price and keeps it in step with Double.hashCode below.
            if ((avail as Any?) != other.avail) return false
            if (regularPrice != other.regularPrice) return false
            if (description != other.description) return false
            if (detail != other.detail) return false
            if (bannerType != other.bannerType) return false
            if (priority != other.priority) return false
            if (dataInfo != other.dataInfo) return false
            if (services != other.services) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (subscriberLimitMax != other.subscriberLimitMax) return false
            if (subscriberLimitDuration != other.subscriberLimitDuration) return false
            if (subscriberLimitNumberOfDurations != other.subscriberLimitNumberOfDurations) return false
            if (referralApplicable != other.referralApplicable) return false
            if (shippingMethodId != other.shippingMethodId) return false
            if (products != other.products) return false
            if (outOfStock != other.outOfStock) return false
            if (isAppChannel != other.isAppChannel) return false
            if (childOffer != other.childOffer) return false
            if (promoValidity != other.promoValidity) return false
            if (dtiTradePermit != other.dtiTradePermit) return false
            if (raffleTicketNumber != other.raffleTicketNumber) return false

            return true
        }

        /**
         * Folds each field's hash in the same order as equals using result = 31 * result + h,
         * letting Int overflow wrap, with null fields adding 0. Every field that equals compares
         * is included, so equal items always produce the same hash.
         */
        override fun hashCode(): Int {
            var result = offerID.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (externalId?.hashCode() ?: 0)
            result = 31 * result + (displayName?.hashCode() ?: 0)
            result = 31 * result + (offerImage?.hashCode() ?: 0)
            result = 31 * result + rootType.hashCode()
            result = 31 * result + (categories?.hashCode() ?: 0)
            result = 31 * result + (isForYou?.hashCode() ?: 0)
            result = 31 * result + (productDataType?.hashCode() ?: 0)
            // Double.hashCode comes from the value's bit pattern with NaN canonicalized, so 0.0
            // and -0.0 hash differently and all NaN values hash alike. This matches the compareTo
            // test for price in equals.
            result = 31 * result + price.hashCode()
            result = 31 * result + (avail?.hashCode() ?: 0)
            result = 31 * result + (regularPrice?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (detail?.hashCode() ?: 0)
            result = 31 * result + bannerType.hashCode()
            result = 31 * result + (priority?.hashCode() ?: 0)
            result = 31 * result + (dataInfo?.hashCode() ?: 0)
            result = 31 * result + (services?.hashCode() ?: 0)
            result = 31 * result + (startTime?.hashCode() ?: 0)
            result = 31 * result + (endTime?.hashCode() ?: 0)
            result = 31 * result + (subscriberLimitMax?.hashCode() ?: 0)
            result = 31 * result + (subscriberLimitDuration?.hashCode() ?: 0)
            result = 31 * result + (subscriberLimitNumberOfDurations?.hashCode() ?: 0)
            result = 31 * result + (referralApplicable?.hashCode() ?: 0)
            result = 31 * result + (shippingMethodId?.hashCode() ?: 0)
            result = 31 * result + (products?.hashCode() ?: 0)
            // Booleans contribute 1 or 0 here instead of Boolean.hashCode. This is consistent with
            // equals because equal flags still yield equal numbers.
            result = 31 * result + (if (outOfStock) 1 else 0)
            result = 31 * result + (if (isAppChannel) 1 else 0)
            result = 31 * result + (childOffer?.hashCode() ?: 0)
            result = 31 * result + (promoValidity?.hashCode() ?: 0)
            result = 31 * result + (dtiTradePermit?.hashCode() ?: 0)
            result = 31 * result + (raffleTicketNumber?.hashCode() ?: 0)
            return result
        }

    companion object {
        /**
         * This is a getter, not a stored list, so each read constructs a fresh list holding one
         * new item. Callers cannot rely on identity across reads, and changing price on one copy
         * leaves later reads untouched.
         */
        val testItems: List<OfferItem>
            get() {
                // A new one-element product list is made on each read and handed only to this
                // item's products field.
                val product = listOf(Product(name = "p d", description = null))
                // The single item sets offerID "111", price 0.0 and priority 1, and passes
                // non-null text for each constructor parameter that has no default.
                return listOf(
                    OfferItem(
                        offerID = "111",
                        name = "Sorry, Offers get failed, retry later",
                        externalId = "",
                        rootType = RootType.NONE,
                        price = 0.0,
                        regularPrice = "",
                        description = "pz retry",
                        detail = ",",
                        priority = 1,
                        dataInfo = "30GB",
                        services = "",
                        startTime = 0,
                        endTime = 1L,
                        childOffer = null,
                        products = product,
                        outOfStock = false,
                        isAppChannel = false
                    )
                )
            }
    }

}
