/*
 * Handles a tap in the country list. It reads the tapped item's code from owner.c and, only when
 * that code differs from the current country, clears the address fields, stores the new code and
 * calls owner.m() then owner.n().
 */
package card.address

import android.view.View
import android.widget.AdapterView
import com.adyen.checkout.card.ui.AddressFormInput

class AddressItemSelectListener(private val owner: AddressFormInput) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val code = owner.c.getItem(position).code
        // Reselecting the current country returns here, so the entered address is kept.
        if (code == owner.component.k.addressInput.country) return

        // Every field is blanked before country is set.
        val delegate = owner.component.k.addressInput
        delegate.street = ""
        delegate.houseNumberOrName = ""
        delegate.postalCode = ""
        delegate.city = ""
        delegate.stateOrProvince = ""
        delegate.apartmentSuffix = ""
        delegate.country = code

        owner.m()
        owner.n(AddressFormInput.b.h.a(code))
    }
}
