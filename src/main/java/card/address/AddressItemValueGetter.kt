/*
 * Function that returns an AddressItem's value field, typed as Any?.
 */
package card.address

import address.AddressItem

object AddressItemValueGetter : Function1<AddressItem, Any?> {

    override fun invoke(p1: AddressItem): Any? {
        return p1.value
    }
}
