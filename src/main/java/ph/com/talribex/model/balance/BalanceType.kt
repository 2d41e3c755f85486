/*
 * Classifies a balance by service (text, data, voice) and kind (plain volume, unlimited, or volume
 * with expiry), with None as a fallback. Stateless kinds are singletons, while expiry kinds are
 * data classes, so two of them are equal when their type, name, icon and order id all match.
 */
package ph.com.talribex.model.balance

import ph.com.talribex.model.offers.RootType

sealed interface BalanceType{
    object VolumeText: BalanceType
    object UnlimitedText: BalanceType
    /**
     * Every field defaults to null, and each one is both overridden here and passed to the
     * HasExpiryVolumeBalance constructor.
     */
    data class HasExpiryVolumeText(
        override val type:RootType? = null,
        override val dataName: String? = null,
        override val dataIcon: String? = null,
        override val orderId: String? = null,
    ): HasExpiryVolumeBalance(type, dataName, dataIcon, orderId), BalanceType

    object NoExpiryVolumeData: BalanceType
    object UnlimitedData: BalanceType
    data class HasExpiryVolumeData(
        override val type:RootType? = null,
        override val dataName: String? = null,
        override val dataIcon: String? = null,
        override val orderId: String? = null,
    ): HasExpiryVolumeBalance(type, dataName, dataIcon, orderId), BalanceType


    object VolumeVoice: BalanceType
    object UnlimitedVoice: BalanceType
    data class HasExpiryVolumeVoice(
        override val type:RootType? = null,
        override val dataName: String? = null,
        override val dataIcon: String? = null,
        override val orderId: String? = null,
    ): HasExpiryVolumeBalance(type, dataName, dataIcon, orderId), BalanceType


    object None: BalanceType
}
