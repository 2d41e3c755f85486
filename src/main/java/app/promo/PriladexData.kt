/*
 * Holds two nullable, mutable text fields: the terms and conditions and a gift-promo message.
 */
package app.promo

data class PriladexData(
    var termsAndConditions: String? = null,
    var simOffersGiftPromoMsg: String? = null,
)
