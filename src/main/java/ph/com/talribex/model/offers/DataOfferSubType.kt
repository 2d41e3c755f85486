/*
 * Seven kinds of offer by content: data, SMS or voice alone, or a bundle of them.
 */
package ph.com.talribex.model.offers

enum class DataOfferSubType {
    ONLY_DATA,
    ONLY_SMS,
    ONLY_VOICE,
    DATA_SMS_BUNDLE,
    DATA_VOICE_BUNDLE,
    SMS_VOICE_BUNDLE,
    DATA_SMS_VOICE_BUNDLE
}
