package ph.com.talribex.model.balance

import ph.com.talribex.model.offers.RootType

/**
 * The class is open so it can be subclassed, and every constructor value may be null.
 */
open class HasExpiryVolumeBalance(
    val type: RootType?,
    val dataName: String?,
    val dataIcon: String?,
    val orderId: String?
)
