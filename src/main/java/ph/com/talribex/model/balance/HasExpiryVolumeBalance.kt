/*
 * Holds an optional type, name, icon and order id, all declared open so that subclasses can
 * override each property.
 */
package ph.com.talribex.model.balance

import ph.com.talribex.model.offers.RootType

open class HasExpiryVolumeBalance(
    open val type: RootType?,
    open val dataName: String?,
    open val dataIcon: String?,
    open val orderId: String?
)
