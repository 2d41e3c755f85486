/*
 * Describes one detected card type with its reliability, Luhn-check flag, CVC and expiry policies,
 * and its supported and selected flags.
 */
package card.detection

import com.adyen.checkout.card.api.model.Brand
import com.adyen.checkout.card.data.CardType

data class DetectedCardType(
    val cardType: CardType,
    val isReliable: Boolean,
    val enableLuhnCheck: Boolean,
    val cvcPolicy: Brand.FieldPolicy,
    val expiryDatePolicy: Brand.FieldPolicy,
    val isSupported: Boolean,
    val isSelected: Boolean = false
)
